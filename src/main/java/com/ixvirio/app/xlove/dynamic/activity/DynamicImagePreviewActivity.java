/*
 * A two-page pager: the first page previews the images of one post and the second shows the home
 * page of the user who published it. Both pages are built from the post JSON passed through the
 * router station. onCreate inflates the layout and finds the pager before initData runs, because
 * initData sets the adapter on it. onResume re-attaches the party floating view every time, and
 * both finish and onDestroy pass 0, 0 to turn off the transition animation.
 */
package com.ixvirio.app.xlove.dynamic.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.xlove.DynamicImagePreviewActivityStation;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.utils.ServiceUtils;
import com.valletro.floatingview.PartyFloatingManager;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.BaseActivity;
import com.ixvirio.app.xlove.dynamic.entity.DynamicDetailEntity;
import com.ixvirio.app.xlove.dynamic.fragment.DynamicImagePreviewFragment;
import com.ixvirio.app.xlove.dynamic.fragment.PersonalHomePageFragment;
import com.ixvirio.app.xlove.party.PartyRoomService;
import com.ixvirio.app.xlove.party.view.PartyFloatingUtils;

import java.util.ArrayList;
import java.util.List;

public class DynamicImagePreviewActivity extends BaseActivity {
    private ViewPager viewpager;
    /**
     * Raw post JSON as received; it is handed unchanged to the preview fragment and parsed once
     * into detailEntity.
     */
    private String detailsStr;
    private String previewFrom;
    /**
     * Index of the image to open first, forwarded to the preview fragment.
     */
    private int index = 0;
    /**
     * The same list instance is given to PageAdapter, so its order defines the pages: 0 is the
     * preview and 1 the home page.
     */
    private List<Fragment> flList = new ArrayList<>();
    private DynamicImagePreviewFragment previewFragment;
    private PersonalHomePageFragment homePageFragment;
    private DynamicDetailEntity detailEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_image_preview);
        viewpager=findViewById(R.id.viewpager);
        initData(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume so the floating view follows this activity; it is shown only while
        // PartyRoomService is running and hidden otherwise.
        PartyFloatingUtils.addFloatingView(false);
        PartyFloatingManager.get().attach(this);
        if (ServiceUtils.isServiceRunning(PartyRoomService.class)){
            PartyFloatingUtils.showFloatingView();
        }else {
            PartyFloatingUtils.hideFloatingView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        overridePendingTransition(0, 0);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    private void initData(Bundle savedInstanceState) {
        DynamicImagePreviewActivityStation station = Router.Xlove.getDynamicImagePreviewActivityStation(getIntent());
        detailsStr = station.getDetailsStr();
        previewFrom = station.getFrom();
        index = station.getIndex();
        // Without post JSON no adapter is set and the pager stays empty.
        if (TextUtils.isEmpty(detailsStr)) {
            return;
        }
        detailEntity = AppTools.getGson().fromJson(detailsStr, DynamicDetailEntity.class);
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager can already hold restored fragments. When it holds
        // more than two, the first two are reused and cast in page order instead of creating
        // duplicates; with two or fewer, new ones are created.
        if(savedInstanceState!=null && fm.getFragments().size()>2){
            previewFragment = (DynamicImagePreviewFragment) getSupportFragmentManager().getFragments().get(0);
            homePageFragment = (PersonalHomePageFragment) getSupportFragmentManager().getFragments().get(1);
        }else{
            previewFragment = DynamicImagePreviewFragment.newInstance(detailsStr, previewFrom, index);
            // The home page is keyed by the publisher uid taken from the parsed topic info.
            homePageFragment = PersonalHomePageFragment.newInstance(detailEntity.getTopicInfo().getPublicUid());
        }
        // Cleared before filling, so the pager never has more than these two pages.
        flList.clear();
        flList.add(previewFragment);
        flList.add(homePageFragment);
        viewpager.setAdapter(new PageAdapter(getSupportFragmentManager(),flList));
    }

    /**
     * Hands out the prebuilt fragments from the shared list and never creates fragments itself.
     */
    private class PageAdapter extends FragmentPagerAdapter{

        private List<Fragment> flList;

        public PageAdapter(@NonNull FragmentManager fm, List<Fragment> flList) {
            super(fm);
            this.flList=flList;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return flList.get(position);
        }

        @Override
        public int getCount() {
            return flList.size();
        }
    }

}
