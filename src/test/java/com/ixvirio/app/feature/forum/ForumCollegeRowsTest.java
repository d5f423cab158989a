/*
 * Inflates one lesson row in a Robolectric activity and binds two lessons through the same
 * CollegeMusicViewHolder in turn. The row's iv_vip tag has to follow each new lesson rather than
 * keep the state left by the previous one.
 */
package com.ixvirio.app.feature.forum;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ixvirio.app.feature.forum.model.CollegeDataMusicModel;
import com.ixvirio.app.feature.forum.view.viewholder.college.CollegeMusicViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The rows of the college's lesson list. */
@RunWith(RobolectricTestRunner.class)
public class ForumCollegeRowsTest {

    /**
     * Builds a lesson whose title comes from the id; status is the only field that matters for the
     * tag: 0 leaves it hidden and 2 shows it in the test below.
     */
    private static CollegeDataMusicModel lesson(int id, int status) {
        CollegeDataMusicModel lesson = new CollegeDataMusicModel();
        lesson.setId(id);
        lesson.setTitle("Lesson " + id);
        lesson.setStatus(status);
        return lesson;
    }

    /** A row that showed a free lesson (no tag) shows the tag of the members' lesson it is reused for. */
    @Test
    public void aReusedRowShowsTheTagOfItsNewLesson() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Inflated against a throwaway FrameLayout with attachToRoot false, so the row gets layout
        // params from a parent without being added to it.
        View item = LayoutInflater.from(screen).inflate(R.layout.item_directory, new FrameLayout(screen), false);
        CollegeMusicViewHolder row = new CollegeMusicViewHolder(item);
        row.render(lesson(1, 0), false);
        assertEquals(View.GONE, item.findViewById(R.id.iv_vip).getVisibility());
        row.render(lesson(2, 2), false);
        assertEquals(View.VISIBLE, item.findViewById(R.id.iv_vip).getVisibility());
    }
}
