/*
 * Renders the text of an EditText into a paginated PDF and saves it under the app's external
 * "BackupNotes" directory, with a file name built from a title field plus a timestamp. Paper size,
 * font size and the optional owner and user passwords are all read from Application settings. The
 * flow is: set up PDFBox resources, build a protection policy when both passwords are set, pick
 * the page size, load a Unicode font, word-wrap the text by measured width, draw the lines
 * top-down while adding pages, then protect, save and close. Errors while drawing or saving are
 * logged rather than thrown.
 */
package app.notepad.catnotes.notesfunctions;

import android.content.Context;
import android.util.Log;
import android.widget.EditText;

import app.notepad.catnotes.PdfBoxTest;
import app.notepad.catnotes.application.Application;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import com.tom_roush.pdfbox.pdmodel.font.PDFont;
import com.tom_roush.pdfbox.pdmodel.font.PDType0Font;

import java.io.File;
import java.io.IOException;
import java.security.Security;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.spongycastle.jce.provider.BouncyCastleProvider;

public class NoteTools {

    public static void createPDFEmailnew(Context c, EditText editText, EditText backupTitle, Boolean onlineBackup) {

        try {
            // PDFBox on Android needs its resource loader initialised with a Context before fonts
            // and other bundled resources are used.
            PDFBoxResourceLoader.init(c);
            PDPage blankPage;
            AccessPermission ap;
            StandardProtectionPolicy spp = null;

            //Create AccessPermissions the Document
            if (!Application.getPdfOwnerPassword().isEmpty() && !Application.getPdfUserPassword().isEmpty()) {
                ap = new AccessPermission();
                //printing and modifying are allowed
                ap.setCanPrint(true);
                ap.setCanModify(true);
                // The owner password grants full rights, while the user password opens the file
                // with only the permissions in ap.
                spp = new StandardProtectionPolicy(Application.getPdfOwnerPassword(), Application.getPdfUserPassword(), ap);
                spp.setEncryptionKeyLength(128);
                spp.setPermissions(ap);
                // Registers the Spongy Castle provider so the ciphers needed when the document is
                // protected can be found.
                Security.addProvider(new BouncyCastleProvider());

            }

            PDDocument document = new PDDocument();
            String papersize = Application.getPdfPapersize();
            Log.e("Papersize is", " " + papersize);
            // The setting is matched exactly and case-sensitively, so "a4" matches no case.
            switch (papersize) {
                case "A0":
                    blankPage = new PDPage(PDRectangle.A0);
                    break;
                case "A1":
                    blankPage = new PDPage(PDRectangle.A1);
                    break;
                case "A2":
                    blankPage = new PDPage(PDRectangle.A2);
                    break;
                case "A3":
                    blankPage = new PDPage(PDRectangle.A3);
                    break;
                case "A4":
                    blankPage = new PDPage(PDRectangle.A4);
                    break;
                case "A5":
                    blankPage = new PDPage(PDRectangle.A5);
                    break;
                case "A6":
                    blankPage = new PDPage(PDRectangle.A6);
                    break;
                case "LETTER":
                    blankPage = new PDPage(PDRectangle.LETTER);
                    break;
                case "LEGAL":
                    blankPage = new PDPage(PDRectangle.LEGAL);
                    break;
                default:
                    blankPage = null;
                    break;
            }
            document.addPage(blankPage);

            // Load a Unicode font from the assets
            PDPageContentStream contentStream = new PDPageContentStream(document, blankPage, true, true);
            PDFont font = PDType0Font.load(document, c.getAssets().open("com/tom_roush/pdfbox/resources/ttf/arial-unicode-ms.ttf"));

            // Font size from the settings
            Log.e("Fontsize is", " " + Application.getPdfFontsize());
            // The setting must hold an integer string such as "12".
            int fontSize = Integer.valueOf(Application.getPdfFontsize());
            // Line spacing is 1.6 times the font size, so 12 pt text advances 19.2 pt per line.
            float lineHeight = (fontSize * 1.6f);


            PDRectangle mediabox = blankPage.getMediaBox();
            // 72 points is one inch, applied on all four sides.
            float margin = 72;
            // For A4 (595.28 pt wide) the usable width is 595.28 - 144 = 451.28 pt.
            float width = mediabox.getWidth() - 2 * margin;
            float startX = mediabox.getLowerLeftX() + margin;
            // Text starts at the top margin and moves down by lineHeight per line; a new page is
            // added when the next line would fall below the bottom margin.
            float startY = mediabox.getUpperRightY() - margin;
            PdfBoxTest.remove(editText.getText().toString());
            String cellText = editText.getText().toString();

            // Wrap each paragraph so that the lines fit the page width.
            List<String> lines = new ArrayList<String>();
            // An empty paragraph skips the while loop and adds no line, so blank lines in the note
            // do not appear in the PDF.
            String[] paragraphs = cellText.split("\n");
            for (String paragraph : paragraphs) {
                int lastSpace = -1;
                while (paragraph.length() > 0) {
                    // Each pass grows the candidate prefix to the next space, or to the paragraph
                    // end when no space is left.
                    int spaceIndex = paragraph.indexOf(' ', lastSpace + 1);
                    if (spaceIndex < 0)
                        spaceIndex = paragraph.length();
                    String subString = paragraph.substring(0, spaceIndex);
                    // getStringWidth is in 1/1000 text-space units, so a width of 2500 at 12 pt
                    // measures 2500 * 12 / 1000 = 30 pt.
                    float size = fontSize * font.getStringWidth(subString) / 1000;
                    System.out.printf("'%s' - %f of %f\n", subString, size, width);
                    if (size > width) {
                        // No earlier space fit, meaning a single word is wider than the line; it
                        // is emitted alone rather than looping forever.
                        if (lastSpace < 0)
                            lastSpace = spaceIndex;
                        subString = paragraph.substring(0, lastSpace);
                        lines.add(subString);
                        // Trimming drops the leading space left at the cut, so the next line
                        // starts with a word.
                        paragraph = paragraph.substring(lastSpace).trim();
                        System.out.printf("'%s' is line\n", subString);
                        lastSpace = -1;
                    } else if (spaceIndex == paragraph.length()) {
                        lines.add(paragraph);
                        System.out.printf("'%s' is line\n", paragraph);
                        paragraph = "";
                    } else {
                        // The prefix still fits, so this space becomes the fallback break point
                        // and the search continues after it.
                        lastSpace = spaceIndex;
                    }
                }
            }
            SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyyhhmmss");
            String itemName = backupTitle.getText().toString() + sdf.format(Calendar.getInstance().getTime()) + ".pdf";
            // Spaces become hyphens, so a title "My note" gives a name starting "My-note".
            itemName = itemName.replace(" ", "-");
            // getExternalFilesDir returns the app-specific external directory, creating it if
            // needed.
            File filedir = new File(c.getExternalFilesDir("BackupNotes/"), itemName);
            Log.e("Filedir : ", filedir.toString());


            try {

                contentStream.beginText();
                contentStream.setFont(font, fontSize);
                contentStream.newLineAtOffset(startX, startY);
                Log.e("StartX is", " " + startX);
                Log.e("StartY is", " " + startY);
                float y = startY;
                for (String line : lines) {
                    if (y < mediabox.getLowerLeftY() + margin) {
                        contentStream.endText();
                        // The current stream must be closed before a stream is opened on the next
                        // page.
                        contentStream.close();
                        PDPage nextPage = new PDPage(mediabox);
                        document.addPage(nextPage);
                        contentStream = new PDPageContentStream(document, nextPage, true, true);
                        contentStream.beginText();
                        contentStream.setFont(font, fontSize);
                        contentStream.newLineAtOffset(startX, startY);
                        y = startY;
                    }
                    contentStream.showText(line);
                    // The offset is relative to the start of the current line, so each call moves
                    // one line down.
                    contentStream.newLineAtOffset(0, -lineHeight);
                    y -= lineHeight;
                }
                contentStream.endText();
                contentStream.close();
                // This is the same condition used to build spp, so spp is non-null here.
                if (!Application.getPdfOwnerPassword().isEmpty() && !Application.getPdfUserPassword().isEmpty()) {
                    // Protection is applied before save, which is when encryption is written.
                    document.protect(spp);
                }
                document.save(filedir);
            } catch (Exception e) {
                Log.e("NoteTools", "Writing the PDF failed", e);
            } finally {
                // Runs on success and failure alike, releasing the document's resources.
                document.close();

                if (onlineBackup) {

                } else {

                }
            }


        } catch (IOException e) {

        }

    }

}
