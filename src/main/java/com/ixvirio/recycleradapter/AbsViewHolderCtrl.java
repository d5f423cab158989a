/*
 * Controller-style counterpart to AbsViewHolder, used by AbsRecyclerViewAdapter. inflate builds
 * the row view from getLayoutId, lets the subclass bind its views and returns an
 * InnerRecyclerViewViewHolder holding this controller, so each view holder and controller form a
 * pair.
 */
package com.ixvirio.recycleradapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbsViewHolderCtrl {
    public View getItemView() {
        return rootView;
    }

    private View rootView;
    private Context context;

    protected Context getContext() {
        return context;
    }

    /**
     * Stores the context and root view before initView, so the subclass can use getContext and
     * getItemView there. It inflates with attachToRoot false because RecyclerView attaches rows
     * itself.
     */
    public InnerRecyclerViewViewHolder inflate(Context context, ViewGroup viewGroup) {
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(getLayoutId(), viewGroup, false);
        this.rootView = rootView;
        initView(rootView);
        return new InnerRecyclerViewViewHolder(rootView, this);
    }

    protected abstract void initView(View itemView);

    protected abstract int getLayoutId();

    /**
     * 不要override最好
     */
    public static class InnerRecyclerViewViewHolder extends RecyclerView.ViewHolder {
        //通过这个对象,View可以找到Controller做事情,
        //还有可以通过Controller.getItemView()找到自己
        public final AbsViewHolderCtrl recycleViewHolderController;

        public InnerRecyclerViewViewHolder(@NonNull View itemView, AbsViewHolderCtrl recycleViewHolderController) {
            super(itemView);
            this.recycleViewHolderController = recycleViewHolderController;
        }
    }
}
