/*
 * Adds attribute-aware tags to Html parsing. Tags registered by lowercase name are handled by
 * their Tag objects once the first opening custom tag has made this object the reader's content
 * handler. From then on the replaced handler and the saved output Editable are shared state:
 * registered elements go to their Tag with that output, and every other SAX event goes to the
 * replaced handler.
 */
package com.ixvirio.app.common.utils;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import java.util.HashMap;
import java.util.Map;

/**
 * Lets registered tags read their attributes, which Html's TagHandler does not pass on: when the
 * wrapping &lt;custom&gt; tag opens, this handler puts itself between the XML reader and Html's own
 * content handler; registered tags are handled here, all others go on to Html as before.
 */
public class CustomHtmlTagHandler implements Html.TagHandler, ContentHandler {

    /**
     * A tag this handler renders itself.
     */
    public abstract static class Tag {
        /**
         * The Attributes come straight from SAX and are valid only during this call, so a Tag must
         * read what it needs before returning.
         */
        public abstract void startHandleTag(Editable output, Attributes attributes);

        public abstract void endHandleTag(Editable output);
    }

    private static final String WRAP_TAG = "custom";

    private final Html.ImageGetter imageGetter;
    private final Map<String, Tag> tags = new HashMap<>();
    /**
     * Null until the first opening custom tag; afterwards it holds the replaced content handler,
     * which receives all unregistered events.
     */
    private ContentHandler wrapped;
    private Editable output;

    public CustomHtmlTagHandler(Html.ImageGetter imageGetter) {
        this.imageGetter = imageGetter;
    }

    /**
     * Stored only for callers; the handler itself never calls it.
     */
    public Html.ImageGetter getImageGetter() {
        return imageGetter;
    }

    public void registerTag(String tagName, Tag tag) {
        // Names are lowercased here and again on lookup, so registering Span also matches span and
        // SPAN.
        tags.put(tagName.toLowerCase(), tag);
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // The wrapped == null check keeps a second custom tag from wrapping again:
        // getContentHandler would then return this handler, and forwarding to itself would recurse
        // without end.
        if (WRAP_TAG.equalsIgnoreCase(tag) && opening && wrapped == null) {
            this.output = output;
            wrapped = xmlReader.getContentHandler();
            xmlReader.setContentHandler(this);
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
        Tag tag = tags.get(localName.toLowerCase());
        if (tag != null) {
            // Registered tags never reach Html, so Html's own handling of the same name is
            // replaced, not added to.
            tag.startHandleTag(output, atts);
        } else {
            wrapped.startElement(uri, localName, qName, atts);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        Tag tag = tags.get(localName.toLowerCase());
        if (tag != null) {
            tag.endHandleTag(output);
        } else {
            wrapped.endElement(uri, localName, qName);
        }
    }

    @Override
    public void setDocumentLocator(Locator locator) {
        wrapped.setDocumentLocator(locator);
    }

    @Override
    public void startDocument() throws SAXException {
        wrapped.startDocument();
    }

    @Override
    public void endDocument() throws SAXException {
        wrapped.endDocument();
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) throws SAXException {
        wrapped.startPrefixMapping(prefix, uri);
    }

    @Override
    public void endPrefixMapping(String prefix) throws SAXException {
        wrapped.endPrefixMapping(prefix);
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // Text is always forwarded, so characters inside a registered tag still land in Html's
        // output.
        wrapped.characters(ch, start, length);
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        wrapped.ignorableWhitespace(ch, start, length);
    }

    @Override
    public void processingInstruction(String target, String data) throws SAXException {
        wrapped.processingInstruction(target, data);
    }

    @Override
    public void skippedEntity(String name) throws SAXException {
        wrapped.skippedEntity(name);
    }
}
