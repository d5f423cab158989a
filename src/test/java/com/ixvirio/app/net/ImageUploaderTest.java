/*
 * Checks ImageUploader's page-style upload, which takes a file path, an upload address and a
 * token. The same file is written twice. The first version goes to an address where the upload
 * fails. The file is then overwritten with other dimensions and sent to the local server's upload
 * address, using a token fetched from that server. Both kinds of answer land in one list, so the
 * test can wait on its size.
 */
package com.ixvirio.app.net;

import android.graphics.Bitmap;

import com.dorrotro.common.tools.AppTools;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import standin.server.Standin;

import static com.dorrotro.common.CommonTestSupport.settle;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/** A web page's image upload with the page's own address and token. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageUploaderTest {

    @Test
    public void anImageSavedUnderTheNameOfAFailedUploadIsSentAsItIsNow() throws Exception {
        Standin.start();
        try {
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
            List<Object> answers = new ArrayList<>();
            ImageUploader uploader = new ImageUploader(new HttpResponse(RuntimeEnvironment.getApplication()) {
                @Override
                public void onSuccess(JSONObject data) {
                    answers.add(data);
                }

                @Override
                public void onError(int errCode) {
                    answers.add(errCode);
                }
            });
            // The first image is 40 × 30. This upload is expected to fail, and only its single
            // answer is awaited.
            save(photo, 40, 30);
            uploader.uploadImgH5(photo.getAbsolutePath(), "http://127.0.0.1:1/upload", "token", false);
            waitFor(() -> answers.size() == 1);

            // The same path now holds a 30 × 40 image.
            save(photo, 30, 40);
            String token;
            // Asks the local server for an upload token, read from the upload_token field of its
            // JSON answer.
            try (InputStream in = new URL("http://127.0.0.1:" + Standin.httpPort() + "/lthird/v1/upload/get_reg_avatar_token").openStream()) {
                token = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("upload_token");
            }
            uploader.uploadImgH5(photo.getAbsolutePath(), AppTools.getNetExecutors().getHttpExecutor().getServerAddress("qiniuURL"), token, false);
            waitFor(() -> answers.size() == 2);

            // A width of 30 shows that the second contents were sent, not the 40-wide first image.
            assertEquals(30, ((JSONObject) answers.get(1)).getInt("width"));
        } finally {
            // settle runs even when an assertion fails, so leftover work can finish.
            settle();
        }
    }

    /**
     * Writes a blank ARGB_8888 bitmap of the given size as a PNG. The native graphics mode gives
     * the file real encoded dimensions.
     */
    private static void save(File file, int width, int height) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
