/*
 * Parses the asset file party_emoji.xml once with a SAX handler. It keeps the Icon entries from
 * the Catalog titled "default" as a static list of Emoji tag and file pairs.
 * PartyClassicFaceFactory reads this list after calling init, and getEmojiByTag searches it by
 * tag.
 */
package com.ixvirio.app.common.view.partyemoji;

import android.content.Context;
import android.util.Xml;

import com.ixvirio.app.common.view.Emoji;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class PartyEmojiManager {

    public static final int PRE_PAGE_COUNT = 20;

    /**
     * Set after the first load attempt even when parsing failed and the error was only printed, so
     * later init calls never try again.
     */
    private static boolean isLoaded = false;
    /**
     * Shared list filled by EmojiLoader; getDefaultEmojiList returns this same list.
     */
    private static List<Emoji> defaultEmojiList = new ArrayList<Emoji>();

    public static List<Emoji> getDefaultEmojiList() {
        return defaultEmojiList;
    }

    public static void init(final Context context) {
        if (!isLoaded) {
            load(context, "party_emoji.xml");
            isLoaded = true;
        }
    }

    public Emoji getEmojiByTag(String tag) {
        // Linear search that returns the first entry whose tag equals the argument, or null when
        // the list is empty or nothing matches.
        if (defaultEmojiList != null && defaultEmojiList.size() > 0) {
            for (int i = 0; i < defaultEmojiList.size(); i++) {
                Emoji emoji = defaultEmojiList.get(i);
                if (emoji.getTag().equals(tag)) {
                    return defaultEmojiList.get(i);
                }
            }
        }
        return null;
    }

    private static void load(Context context, String fileName) {
        PartyEmojiManager.EmojiLoader loader = new PartyEmojiManager.EmojiLoader();
        loader.load(context, fileName);
    }


    public interface OnLoadFinishListener {
        void loadFinish();
    }

    private static class EmojiLoader extends DefaultHandler {
        /**
         * Title of the enclosing Catalog element; Icon elements are added only while it is
         * "default".
         */
        private String catalog = "";

        void load(Context context, String fileName) {
            if (defaultEmojiList == null) {
                defaultEmojiList = new ArrayList<>();
            }
            InputStream inputStream = null;
            try {
                inputStream = context.getAssets().open(fileName);
                // Parsing calls this handler's startElement for each element, and matching icons
                // are appended to the shared list as parsing goes.
                Xml.parse(inputStream, Xml.Encoding.UTF_8, this);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            } finally {
                // Closing the stream in finally releases the asset whether parsing succeeded or
                // threw.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {

            if (localName.equals("Catalog")) {
                catalog = attributes.getValue(uri, "title");
            } else if (localName.equals("Icon") && catalog.equals("default")) {
                String tag = attributes.getValue(uri, "tag");
                String file = attributes.getValue(uri, "file");
                Emoji emoji = new Emoji(tag, file);
                defaultEmojiList.add(emoji);
            }
        }
    }
}
