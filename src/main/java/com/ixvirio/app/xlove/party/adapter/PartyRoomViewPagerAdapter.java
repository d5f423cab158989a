/*
 * Serves a ViewPager2 with one PartyRoomFragment per room. Each fragment is built from the room's
 * fields plus the from and password values shared by every page. Item ids are room hashCodes.
 * listHashCode records the ids of fragments created so far, so containsItem tells
 * FragmentStateAdapter which saved fragments still belong to the data. removeItem, addItem and
 * notifyData keep that list in step with list changes.
 */
package com.ixvirio.app.xlove.party.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.fragment.PartyRoomFragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class PartyRoomViewPagerAdapter extends FragmentStateAdapter {
    /**
     * This is the caller's list; removeItem modifies it, and addItem expects the caller to have
     * already appended to it.
     */
    private List<RoomInfoEntity.RoomInfo> list;
    private String from;
    private String password;
    private List<Integer> listHashCode = new ArrayList<>();
    /**
     * from and password are stored once and handed to every fragment this pager creates.
     */
    public PartyRoomViewPagerAdapter(@NonNull FragmentActivity fragmentActivity, List<RoomInfoEntity.RoomInfo> list, String from, String password) {
        super(fragmentActivity);
        this.list = list;
        this.from = from;
        this.password = password;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        LogUtil.d("PartyRoomFragment position:{}", position);
        Fragment partyRoomFragment = PartyRoomFragment.newInstance(list.get(position).getRid(), list.get(position).getRoomType(), list.get(position).getBackGround(), from, password, list.get(position).getRoomInfoStr(), list.get(position).getRoomSettingInfoStr(), list.get(position).getSeatInfoStr(), list.get(position).isFirstIn());
        // Records each created room's id. containsItem and removeItem use this list.
        listHashCode.add(list.get(position).hashCode());
        return partyRoomFragment;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // The int hashCode is widened to long; containsItem narrows it back, so the two match
        // exactly.
        return list.get(position).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        // Only ids recorded by createFragment count as present, so an id whose fragment was never
        // created reports false.
        return listHashCode.contains((int) itemId);
    }

    /**
     * The id is removed before the element, because the hashCode has to be read from the list
     * first.
     */
    public void removeItem(int index) {
        // Removes the room's id by value, not by index.
        listHashCode.remove(Integer.valueOf(list.get(index).hashCode()));
        list.remove(index);

        notifyItemRemoved(index);
    }

    public void addItem()
    {
        // Announces the last position, so the new room must already be appended to the shared
        // list.
        notifyItemInserted(list.size()-1);
    }

    public void notifyData() {
        // After clearing, containsItem returns false for every old id until createFragment records
        // it again.
        listHashCode.clear();
        notifyDataSetChanged();
    }



}
