/*
 * Runs Html.fromHtml while letting a TagHandler see each element with its SAX attributes, which
 * the standard Html.TagHandler never receives. On the first unknown tag it takes over the
 * XMLReader's content handler and forwards every SAX event to the one it replaced. The usual
 * conversion into spans therefore still happens unless the handler claims a tag.
 */
package com.qualeza.latte.util.html;

import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Html.fromHtml with a tag handler that also receives the tag's attributes: it stands in for the
 * parser's content handler and passes every tag to the handler first.
 */
public class HtmlParser implements Html.TagHandler, ContentHandler {

    public interface TagHandler {
        /**
         * @return true if the tag was handled, so the default handling is skipped
         */
        boolean handleTag(boolean opening, String tag, Editable output, Attributes attributes);
    }

    private final TagHandler handler;
    /**
     * The Html converter's own content handler. It stays null until the first handleTag call, and
     * every event is forwarded to it.
     */
    private ContentHandler wrapped;
    /**
     * The Editable the converter is filling; it is passed to the handler so the handler's spans
     * land in the result.
     */
    private Editable text;

    public static Spanned buildSpannedText(String html, TagHandler handler) {
        // the leading tag makes the parser call handleTag once, so the content handler can be swapped
        final String source = "<inject/>" + (html == null ? "" : html);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A new HtmlParser is made for each call, because an instance swaps itself into
            // exactly one parse and keeps that parse's handler and text.
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, null, new HtmlParser(handler));
        }
        return Html.fromHtml(source, null, new HtmlParser(handler));
    }

    private HtmlParser(TagHandler handler) {
        this.handler = handler;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Only the first call swaps handlers. Later unknown tags see wrapped already set and do
        // nothing, including the injected tag's end, which the converter passes back here.
        if (wrapped == null) {
            text = output;
            wrapped = xmlReader.getContentHandler();
            xmlReader.setContentHandler(this);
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
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
        if (!handler.handleTag(true, localName, text, atts)) {
            wrapped.startElement(uri, localName, qName, atts);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Closing tags reach the handler with null attributes, since SAX supplies none to
        // endElement.
        if (!handler.handleTag(false, localName, text, null)) {
            wrapped.endElement(uri, localName, qName);
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // Text goes straight to the converter, so characters inside a handled tag are still
        // appended to text and fall within the handler's span range.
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
