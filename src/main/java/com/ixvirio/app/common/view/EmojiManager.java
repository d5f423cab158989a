/*
 * Parses the emoji catalogue once from the emoji.xml asset into a static list shared by the picker
 * and the text renderer. EmojiLoader, a SAX handler, appends an Emoji for each Icon element inside
 * a Catalog whose title is default.
 */
package com.ixvirio.app.common.view;

import android.content.Context;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class EmojiManager {
    /**
     * Emoji per picker page; each page adapter adds one delete cell after them.
     */
    public static final int PRE_PAGE_COUNT = 20;
    private static List<Emoji> defaultEmojiList = new ArrayList<>();
    private static boolean isLoaded = false;

    public static List<Emoji> getDefaultEmojiList() {
        // Returns the list itself, so a caller that removes entries changes it for every other
        // user.
        return defaultEmojiList;
    }

    public static void init(Context context) {
        if (!isLoaded) {
            load(context, "emoji.xml");
            // Set even when parsing failed, since load prints IO and SAX errors instead of
            // throwing, leaving the list empty or partial.
            isLoaded = true;
        }
    }

    private static void load(Context context, String fileName) {
        EmojiLoader emojiLoader = new EmojiLoader();
        emojiLoader.load(context, fileName);
    }


    public interface OnLoadFinishListener {
        void loadFinish();
    }

    /**
     * emoji表情解析类
     */
    private static class EmojiLoader extends DefaultHandler {
        private String catalog = "";

        void load(Context context, String fileName) {
            if (defaultEmojiList == null) {
                defaultEmojiList = new ArrayList<Emoji>();
            }
            InputStream is = null;
            try {
                is = context.getAssets().open(fileName);
                Xml.parse(is, Xml.Encoding.UTF_8, this);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            } finally {
                if (is != null)
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }
        }

        @Override
        public void startElement(String uri, String localName, String qName,
                                 Attributes attributes) throws SAXException {
            // The Catalog title is kept until the next Catalog starts; Icons before any Catalog
            // see the empty title and are skipped.
            if (localName.equals("Catalog")) {
                catalog = attributes.getValue(uri, "title");
            }
            if (localName.equals("Icon") && catalog.equals("default")) {
                String tag = attributes.getValue(uri, "tag");
                String file = attributes.getValue(uri, "file");
                Emoji emoji = new Emoji(tag, file);
                defaultEmojiList.add(emoji);
            }
        }

    }
}
