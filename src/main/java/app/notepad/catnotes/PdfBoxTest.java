/*
 * One static method filters text with a regex that drops every control character except the
 * newline.
 */
package app.notepad.catnotes;

/**
 * Text clean-up for the PDF export.
 */
public class PdfBoxTest {

    /** Returns the text without the control characters (tabs, carriage returns) a PDF font has no glyph for; line breaks stay. */
    public static String remove(String text) {
        return text.replaceAll("[\\p{Cntrl}&&[^\n]]", "");
    }
}
