package com.ixvirio.recycleradapter;

import android.util.SparseArray;

/**
 * Description : Item type manager for recycler view.
 * contains the display item helper, view holder and
 * also create the type for each item in recycler view
 */

public abstract class ItemTypeManager<T> {

    /**
     * key: display helper class hash code, value: display item helper
     */
    private SparseArray<DisplayItemHelper> displayHelperSparseArray;
    /**
     * key: display helper class hash code, value: view holder class
     */
    private SparseArray<Class<? extends AbsViewHolder>> viewHolderClassSparseArray;

    public ItemTypeManager() {
        displayHelperSparseArray = new SparseArray<>();
        viewHolderClassSparseArray = new SparseArray<>();
    }

    public SparseArray<DisplayItemHelper> getDisplayHelperSparseArray() {
        return displayHelperSparseArray;
    }

    public SparseArray<Class<? extends AbsViewHolder>> getViewHolderClassSparseArray() {
        return viewHolderClassSparseArray;
    }

    /**
     * 注册相应类的helper
     *
     * @param instance
     * @param <D>
     */
    public <D extends DisplayItemHelper> D register(D instance) {
        // Keyed by the runtime class, so getDisplayHelperClassByData must return that exact class.
        Class clazz = instance.getClass();
        // Registering the same class again replaces the earlier helper and holder class.
        displayHelperSparseArray.put(clazz.hashCode(), instance);
        BindViewHolder bindViewHolder = (BindViewHolder) clazz.getAnnotation(BindViewHolder.class);
        if (bindViewHolder == null) {
            // The annotation supplies the view holder class for this type. A helper without it
            // cannot be registered.
            throw new RuntimeException(clazz.getName() + " must set @BindViewHolder annotation abort the type!");
        }
        viewHolderClassSparseArray.put(clazz.hashCode(), bindViewHolder.viewHolder());
        return instance;
    }

    /**
     * 注册相应类的helper
     *
     * @param clazz type
     * @param <D>   DisplayHelper
     */
    public <D extends DisplayItemHelper> D register(Class<D> clazz) {
        // Returns null if the class cannot be instantiated or accessed. Both exceptions are only
        // printed.
        DisplayItemHelper result = null;
        try {
            // The class needs an accessible no-argument constructor.
            result = clazz.newInstance();
            displayHelperSparseArray.put(clazz.hashCode(), result);
            BindViewHolder bindViewHolder = clazz.getAnnotation(BindViewHolder.class);
            if (bindViewHolder == null) {
                throw new RuntimeException(clazz.getName() + " must set @BindViewHolder annotation abort the type!");
            }
            viewHolderClassSparseArray.put(clazz.hashCode(), bindViewHolder.viewHolder());
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return (D) result;
    }

    /**
     * 根据数据类型获取相应的Helper
     */
    public abstract Class<? extends DisplayItemHelper> getDisplayHelperClassByData(T data);

    /**
     * 根据具体的数据获取相应的typeId
     */
    public int getTypeByData(T data) {
        return getTypeByDisplayHelper(getDisplayHelperClassByData(data));
    }

    /**
     * 获取相应helper的type
     */
    public int getTypeByDisplayHelper(Class<? extends DisplayItemHelper> clazz) {
        // The view type id is the helper class hashCode. It must match the key used in register.
        return clazz.hashCode();
    }
}
