/*
 * Shows a room's queue of requested songs in a RecyclerView, with one row per song. Room owners
 * and admins also get a trailing footer row for clearing the queue, but only when more than one
 * song is queued. Each song row shows its avatar, names and collected state, plus buttons whose
 * visibility depends on the viewer's role value and on whether the row is the running song. The
 * running row plays an SVGA animation from the URL set through setPlaySvga. Taps are passed on as
 * positions to a listener that the caller sets.
 */
package com.ixvirio.app.xlove.party.music.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.lib.utils.SizeUtils;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.ixvirio.app.R;
import com.ixvirio.app.presentation.home.view.widget.ShapedImageView;
import com.ixvirio.app.xlove.party.PartyConstant;
import com.ixvirio.app.xlove.party.music.entity.PartyMusicRequestSongsEntity;
import com.ixvirio.app.xlove.party.music.entity.PartyMusicRunSongInfoEntity;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class PartyMusicRequestSongsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows in display order; positions passed to the listener index into this list, and
     * setDataList swaps it for the caller's list.
     */
    private List<PartyMusicRequestSongsEntity.SongsList> dataList = new ArrayList<>();
    /**
     * View type of the clear-list footer, returned only for the extra last position that
     * getItemCount adds.
     */
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_ITEM = 0;
    /**
     * Taken from the parent in onCreateViewHolder and later used by Glide and the SVGA parser, so
     * binding and loadMusicPlaying rely on a holder having been created first.
     */
    private Context context;
    /**
     * Animation URL for the playing row; binding loads it only when it is non-empty.
     */
    private String playSvga;
    /**
     * Viewer's role value, checked with PartyConstant.isRoomOwnerOrAdmin to decide the footer and
     * the set-top and delete buttons.
     */
    private int identify;

    public PartyMusicRequestSongsAdapter(List<PartyMusicRequestSongsEntity.SongsList> dataList, int identify) {
        this.dataList = dataList;
        this.identify = identify;
    }

    /**
     * Replaces the whole list and redraws every row, so the footer appears or disappears with the
     * new size.
     */
    public void setDataList(List<PartyMusicRequestSongsEntity.SongsList> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    private OnItemClickListener clickListener;

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private PartyMusicRunSongInfoEntity runSongInfoEntity;

    /**
     * Sets which song counts as playing; no rows are refreshed here, so the highlight changes only
     * at the next bind, for example after setDataList or setIdentify.
     */
    public void setRunSongInfoEntity(PartyMusicRunSongInfoEntity runSongInfoEntity) {
        this.runSongInfoEntity = runSongInfoEntity;
    }

    public String getPlaySvga() {
        return playSvga;
    }

    /**
     * Like setRunSongInfoEntity, this takes effect only when the playing row is next bound.
     */
    public void setPlaySvga(String playSvga) {
        this.playSvga = playSvga;
    }

    public int getIdentify() {
        return identify;
    }

    /**
     * Refreshes all rows because the item count, the footer and the button visibility all depend
     * on the role.
     */
    public void setIdentify(int identify) {
        this.identify = identify;
        notifyDataSetChanged();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public int getItemCount() {
        // Owners and admins get an extra footer row for clearing the list
        if (dataList.size() > 1 && PartyConstant.isRoomOwnerOrAdmin(identify)) {
            return dataList.size() + 1;
        }
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: three songs and an admin viewer give a count of 4, so position 3 (3 + 1 == 4)
        // is the footer and positions 0 to 2 are songs; with one song the count stays 1 and there
        // is no footer.
        if (dataList.size() > 1 && PartyConstant.isRoomOwnerOrAdmin(identify) && position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Any type other than TYPE_ITEM inflates the clear-list footer.
        if (viewType == TYPE_ITEM) {
            return new SongsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_party_music_resuested_songs, parent, false));
        } else {
            return new SongsClearViewHolder(LayoutInflater.from(context).inflate(R.layout.item_party_music_resuested_songs_clear, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Song rows index dataList directly; the footer position equals dataList.size() and is
        // never used as an index, because it gets the other holder type.
        if (holder instanceof SongsViewHolder) {
            SongsViewHolder songsViewHolder = (SongsViewHolder) holder;
            GlideApp.with(context)
                    .load(new GlideUriBuilder(dataList.get(position).getAvatar()).build())
                    .circleCrop(SizeUtils.dp2px(39f))
                    .into(songsViewHolder.iv_avatar);
            songsViewHolder.tv_songName.setText(dataList.get(position).getSong_name());
            songsViewHolder.tv_singerName.setText(dataList.get(position).getSinger_name());
            // Channel songs show the extra icon, so the title's maximum width drops from 160dp to
            // 128dp to leave room for it.
            if (dataList.get(position).isChannel()) {
                songsViewHolder.iv_yinsuda.setVisibility(View.VISIBLE);
                songsViewHolder.tv_songName.setMaxWidth(SizeUtils.dp2px(128f));
            } else {
                songsViewHolder.iv_yinsuda.setVisibility(View.GONE);
                songsViewHolder.tv_songName.setMaxWidth(SizeUtils.dp2px(160f));
            }
            // Set-top is an owner/admin action; the playing-row branch below may hide it again.
            if (PartyConstant.isRoomOwnerOrAdmin(identify)) {
                songsViewHolder.imageViewSetTop.setVisibility(View.VISIBLE);
                songsViewHolder.frameLayoutSetTop.setVisibility(View.VISIBLE);
            } else {
                songsViewHolder.imageViewSetTop.setVisibility(View.GONE);
                songsViewHolder.frameLayoutSetTop.setVisibility(View.GONE);
            }
            // The row whose song_id equals the running song's id is the playing one: it shows the
            // marker, hides set-top even for admins, starts the animation and caps the title at 11
            // ems. Every other row resets to 30 ems, an invisible marker and a stopped animation,
            // which also clears state left over on a recycled holder.
            if (runSongInfoEntity != null && !TextUtils.isEmpty(runSongInfoEntity.getSong_id()) && runSongInfoEntity.getSong_id().equals(dataList.get(position).getSong_id())) {
                songsViewHolder.viewPlaying.setVisibility(View.VISIBLE);
                songsViewHolder.imageViewSetTop.setVisibility(View.GONE);
                songsViewHolder.frameLayoutSetTop.setVisibility(View.GONE);
                if (!getPlaySvga().isEmpty()) {
                    songsViewHolder.loadMusicPlaying(getPlaySvga());
                }
                songsViewHolder.tv_songName.setMaxEms(11);
            } else {
                songsViewHolder.tv_songName.setMaxEms(30);
                songsViewHolder.viewPlaying.setVisibility(View.INVISIBLE);
                songsViewHolder.stopMusicPlay();
            }
            if (dataList.get(position).isIs_collect()) {
                songsViewHolder.imageViewCollect.setImageResource(R.drawable.ic_party_music_collected);
            } else {
                songsViewHolder.imageViewCollect.setImageResource(R.drawable.ic_party_music_collect_no);
            }
            // Delete shows for owners and admins; for anyone else it shows only on songs whose
            // user_id matches the logged-in account's uid.
            if (PartyConstant.isRoomOwnerOrAdmin(identify) || dataList.get(position).getUser_id() == AccountManager.getAccount().getUid()) {
                songsViewHolder.imageViewDelete.setVisibility(View.VISIBLE);
                songsViewHolder.frameLayoutDelete.setVisibility(View.VISIBLE);
            } else {
                songsViewHolder.imageViewDelete.setVisibility(View.GONE);
                songsViewHolder.frameLayoutDelete.setVisibility(View.GONE);
            }
            // Each listener reports the position this row was bound at; clickListener must be set
            // before the first tap because it is called without a null check.
            songsViewHolder.rlSongInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(position);
                }
            });
            songsViewHolder.frameLayoutSetTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onSetTopClick(position);
                }
            });
            songsViewHolder.frameLayoutCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onCollectClick(position);
                }
            });
            songsViewHolder.frameLayoutDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onDeleteClick(position);
                }
            });
        } else {
            // The footer offers only the clear action, which carries no position.
            SongsClearViewHolder songsClearViewHolder = (SongsClearViewHolder) holder;
            songsClearViewHolder.tv_songListClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onSongsClearClick();
                }
            });
        }

    }

    /**
     * Callbacks receive adapter positions, which for song rows are indices into the list last set.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
        void onSetTopClick(int position);
        void onCollectClick(int position);
        void onDeleteClick(int position);
        void onSongsClearClick();
    }

    class SongsViewHolder extends RecyclerView.ViewHolder {
        private View parent;
        private RelativeLayout rlSongInfo;
        private ShapedImageView iv_avatar;
        private TextView tv_songName;
        private TextView tv_singerName;
        private ImageView imageViewSetTop;
        private FrameLayout frameLayoutSetTop;
        private ImageView imageViewCollect;
        private FrameLayout frameLayoutCollect;
        private ImageView imageViewDelete;
        private FrameLayout frameLayoutDelete;
        private View viewPlaying;
        private SVGAImageView svgaPlaying;
        private ImageView iv_yinsuda;
        /**
         * URL of the latest decode this holder still wants; it is null once stopMusicPlay has run,
         * and decode results are matched against it.
         */
        private String pendingSvgaUrl;

        public SongsViewHolder(@NonNull View itemView) {
            super(itemView);
            parent = itemView.findViewById(R.id.parent);
            rlSongInfo = itemView.findViewById(R.id.rl_musicSongInfo);
            iv_avatar = itemView.findViewById(R.id.iv_singerAvatar);
            tv_songName = itemView.findViewById(R.id.tv_songName);
            tv_singerName = itemView.findViewById(R.id.tv_singerName);
            imageViewSetTop = itemView.findViewById(R.id.iv_requestSongTop);
            frameLayoutSetTop = itemView.findViewById(R.id.fl_requestSongTop);
            imageViewCollect = itemView.findViewById(R.id.iv_requestSongCollect);
            frameLayoutCollect = itemView.findViewById(R.id.fl_requestSongCollect);
            imageViewDelete = itemView.findViewById(R.id.iv_requestSongDelete);
            frameLayoutDelete = itemView.findViewById(R.id.fl_requestSongDelete);
            viewPlaying = itemView.findViewById(R.id.v_playingFlag);
            svgaPlaying = itemView.findViewById(R.id.svga_Playing);
            iv_yinsuda = itemView.findViewById(R.id.iv_yinsuda);
        }

        public void loadMusicPlaying(String playSvgaUrl) {
            // Recorded before decoding so that a later call or stopMusicPlay can supersede this
            // request.
            pendingSvgaUrl = playSvgaUrl;
            SVGAParser parser = new SVGAParser(context);
            URL url = null;
            try {
                // On a malformed URL nothing is decoded, and the SVGA view keeps whatever
                // visibility it had.
                url = new URL(playSvgaUrl);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return;
            }
            // decodeFromURL reports back through onComplete, which builds the drawable from the
            // decoded entity.
            parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity videoEntity) {
                    // Drops the result when this holder has since been stopped (field null) or
                    // asked for another URL, so a recycled row does not start an animation meant
                    // for its previous song.
                    if (!playSvgaUrl.equals(pendingSvgaUrl)) {
                        return;
                    }
                    // Replace the "img_29" layer with a solid-colour bar
                    SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                    // The bitmap is 6dp by 42dp and is filled with a single colour before being
                    // bound to that layer key.
                    Bitmap bitmap = Bitmap.createBitmap(SizeUtils.dp2px(6f), SizeUtils.dp2px(42f), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawColor(Color.parseColor("#FD5068"));
                    canvas.drawBitmap(bitmap, 0, 0, null);
                    dynamicEntity.setDynamicImage(bitmap, "img_29");
                    SVGADrawable drawable = new SVGADrawable(videoEntity, dynamicEntity);
                    // The view is made visible only here, after a decode that succeeded and is
                    // still current; stopMusicPlay is the path that hides it.
                    svgaPlaying.setImageDrawable(drawable);
                    svgaPlaying.startAnimation();
                    svgaPlaying.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError() {
                }
            }, new SVGAParser.PlayCallback() {
                @Override
                public void onPlay(@NonNull List<? extends File> list) {
                }
            });
        }

        /**
         * Hides the view and ignores any decode still pending; loadMusicPlaying shows it again once a new decode finishes.
         */
        public void stopMusicPlay() {
            pendingSvgaUrl = null;
            svgaPlaying.setVisibility(View.GONE);
        }
    }

    class SongsClearViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_songListClear;

        public SongsClearViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_songListClear = itemView.findViewById(R.id.tv_deleteList);
        }
    }
}
