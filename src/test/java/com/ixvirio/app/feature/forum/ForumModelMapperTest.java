/*
 * Pins the forum mappers' rules using one topic row built by topic(). ForumDataMapper turns SDK ad
 * lists into indexed ad models and turns a topic page model back into a row. ForumReplyModelMapper
 * picks a reply ad's type from its kind, and TopicModelMapper turns the row into the page model.
 * The row's Parcelable form is read back through CREATOR. The sample is a hot-category topic with
 * one author and one image, so each check can see which fields are carried over and which are
 * dropped.
 */
package com.ixvirio.app.feature.forum;

import android.os.Parcel;

import com.ixvirio.app.feature.forum.model.ForumDataAuthorModel;
import com.ixvirio.app.feature.forum.model.ForumDataBaseAdModel;
import com.ixvirio.app.feature.forum.model.ForumDataBaseModel;
import com.ixvirio.app.feature.forum.model.ForumDataTopicModel;
import com.ixvirio.app.feature.forum.model.ForumTopicModel;
import com.ixvirio.app.feature.forum.model.ImageModel;
import com.ixvirio.app.feature.forum.model.TopicReplyGDTAdModel;
import com.ixvirio.app.feature.forum.model.mapper.ForumDataMapper;
import com.ixvirio.app.feature.forum.model.mapper.ForumReplyModelMapper;
import com.ixvirio.app.feature.forum.model.mapper.TopicModelMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The rules of the forum's model mappers and of the topic model's parcel. */
@RunWith(RobolectricTestRunner.class)
public class ForumModelMapperTest {

    /**
     * Built fresh on each call, so a test that maps or parcels it cannot change what another call
     * returns.
     */
    private static ForumDataTopicModel topic() {
        ForumDataAuthorModel author = new ForumDataAuthorModel();
        author.setNickName("ann");
        author.setGender(1);
        author.setUid(7);
        author.setVip(true);
        author.setTag(Collections.singletonList("couple"));
        ImageModel image = new ImageModel();
        image.setUrl("http://img/1.jpg");
        image.setWidth(30);
        image.setHeight(40);
        ForumDataTopicModel model = new ForumDataTopicModel();
        model.setAuthor(author);
        model.setImages(Collections.singletonList(image));
        model.setTopicId(12);
        model.setTitle("t");
        model.setExcerpt("e");
        model.setCreatedTs(99);
        model.setRepliesCount(3);
        model.setCategoryId(ForumDataBaseModel.CATEGORY_ID_HOT);
        return model;
    }

    @Test
    public void sdkAdsGetContiguousIndexesAndEmptyGivesNull() {
        ForumDataMapper mapper = new ForumDataMapper();
        assertNull(mapper.transformForumSdkAdList(null));
        assertNull(mapper.transformForumSdkAdList(Collections.emptyList()));
        // Null entries are skipped and the indexes count only the kept ads: "a" gets 0, the null
        // is dropped, and "b" gets 1; a null or empty list gives null rather than an empty list.
        List<ForumDataBaseModel> ads = mapper.transformForumSdkAdList(Arrays.asList("a", null, "b"));
        assertEquals(2, ads.size());
        assertEquals(0, ((ForumDataBaseAdModel) ads.get(0)).getIndex());
        assertEquals(1, ((ForumDataBaseAdModel) ads.get(1)).getIndex());
        assertEquals("b", ((ForumDataBaseAdModel) ads.get(1)).getAdModel());
    }

    @Test
    public void replySdkAdTypeFollowsTheAdKind() {
        ForumReplyModelMapper mapper = new ForumReplyModelMapper();
        // Kinds 201, 202, 203 and 205 map to types 15, 13, 12 and 14; any other kind, such as 999,
        // gives type 0 and still keeps the ad entity.
        assertEquals(15, mapper.transformReplySdkAd("x", 201).getType());
        assertEquals(13, mapper.transformReplySdkAd("x", 202).getType());
        assertEquals(12, mapper.transformReplySdkAd("x", 203).getType());
        assertEquals(14, mapper.transformReplySdkAd("x", 205).getType());
        TopicReplyGDTAdModel other = mapper.transformReplySdkAd("x", 999);
        assertEquals(0, other.getType());
        assertEquals("x", other.getAdEntity());
    }

    @Test
    public void topicRowBecomesTopicPageModel() {
        TopicModelMapper mapper = new TopicModelMapper();
        ForumTopicModel model = mapper.transform(topic());
        // The page model takes its text from the excerpt, its owner id from the author's uid, its
        // time from createdTs and its team from the author's tags; transformReview gives type 11
        // for the same row.
        assertEquals(3, model.getType());
        assertEquals("ann", model.getName());
        assertEquals(7, model.getOwnerId());
        assertEquals("e", model.getText());
        assertEquals(99, model.getTime());
        assertEquals(Collections.singletonList("couple"), model.getTeam());
        assertEquals(11, mapper.transformReview(topic()).getType());
    }

    @Test
    public void topicPageModelBecomesTopicRowAgain() {
        ForumTopicModel page = new TopicModelMapper().transform(topic());
        // Mapping back fills the row's content from the page text, so the excerpt "e" ends up as
        // the content.
        ForumDataTopicModel row = new ForumDataMapper().transform(page);
        assertEquals("ann", row.getAuthor().getNickName());
        assertEquals(12, row.getTopicId());
        assertEquals("e", row.getContent());
        assertEquals(1, row.getImages().size());
    }

    @Test
    public void parcelKeepsAuthorAndImagesButNotCategory() {
        Parcel parcel = Parcel.obtain();
        topic().writeToParcel(parcel, 0);
        // Rewind before reading, because after writing the position sits at the end of the data.
        parcel.setDataPosition(0);
        ForumDataTopicModel copy = ForumDataTopicModel.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("ann", copy.getAuthor().getNickName());
        assertEquals(Collections.singletonList("couple"), copy.getAuthor().getTag());
        assertEquals("http://img/1.jpg", copy.getImages().get(0).getUrl());
        assertEquals(40, copy.getImages().get(0).getHeight());
        // The category does not survive the parcel, so the copy holds CATEGORY_ID_ALL instead of
        // the hot category set in topic().
        assertEquals(ForumDataBaseModel.CATEGORY_ID_ALL, copy.getCategoryId());
    }
}
