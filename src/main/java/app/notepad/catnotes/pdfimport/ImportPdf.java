/*
 * Reads PDF text from a content Uri by opening a read-only file descriptor through the
 * ContentResolver and loading it with PDFBox. importPdfText checks the extraction permission, then
 * strips every page in turn into one accumulated string; it returns the trimmed result and
 * swallows failures. stripText extracts only the first page, adds a label, and returns null if the
 * document cannot be loaded.
 */
package app.notepad.catnotes.pdfimport;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reads the text of PDF documents.
 */
public class ImportPdf {

    public static String importPdfText(Uri pdfuri, Context context) throws IOException {


        // Opening the descriptor can throw FileNotFoundException, an IOException, which this
        // method passes to its caller.
        ParcelFileDescriptor parcelFileDescriptor =
                context.getContentResolver().openFileDescriptor(pdfuri, "r");
        FileInputStream fileInputStream =
                new FileInputStream(parcelFileDescriptor.getFileDescriptor());


        // False keeps text in content-stream order instead of sorting it by position on the page.
        boolean sort = false;
        String pdfText = "";
        try {
            PDDocument document = PDDocument.load(fileInputStream);
            AccessPermission ap = document.getCurrentAccessPermission();
            // The IOException thrown here is caught below, so a document that forbids extraction
            // yields an empty string.
            if (!ap.canExtractContent()) {
                throw new IOException("You do not have permission to extract text");
            }

            PDFTextStripper stripper = new PDFTextStripper();
            stripper.setSortByPosition(sort);

            // extract the text page by page, each page appended to the text before it
            for (int p = 1; p <= document.getNumberOfPages(); ++p) {
                stripper.setStartPage(p);
                stripper.setEndPage(p);
                pdfText += stripper.getText(document);
                String str = String.format("page %d:", p);
                System.out.println(str);
                for (int k = 0; k < str.length(); k++) {
                    System.out.print("-");
                }
                System.out.println();
                // This prints the text accumulated so far, not just the current page.
                System.out.println(pdfText.trim());
                System.out.println();

                Log.e("Catnotes", " the pdf text is " + pdfText.trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When loading or extracting fails, this returns the text of the pages read before,
        // or an empty string.
        return pdfText.trim();
    }

    private static void usage() {

        System.exit(-1);

    }

    public static String stripText(Uri selectedPdfUri, Context context) {
        String text = null;

        // Open the document
        PDDocument document = null;
        {
            try {

                ParcelFileDescriptor parcelFileDescriptor =
                        context.getContentResolver().openFileDescriptor(selectedPdfUri, "r");
                FileInputStream fileInputStream =
                        new FileInputStream(parcelFileDescriptor.getFileDescriptor());
                // If loading fails, document stays null and the stripping step below is skipped,
                // so null is returned.
                document = PDDocument.load(fileInputStream);
            } catch (IOException e) {
                Log.e("PdfBox-Android-Sample", "Exception thrown while loading document to strip");
            }
            if (document == null) {
                return text;
            }

            try {
                PDFTextStripper tStripper = new PDFTextStripper();
                // Page numbers start at 1, so the range 0 to 1 covers only the first page.
                tStripper.setStartPage(0);
                tStripper.setEndPage(1);
                String pdfFileInText = tStripper.getText(document);
                text = "Parsed text: " + pdfFileInText;
            } catch (IOException e) {
                Log.e("PdfBox-Android-Sample", "Exception thrown while stripping text");
            } finally {
                if (document != null) {
                    try {
                        document.close();
                    } catch (IOException e) {
                        Log.e("PdfBox-Android-Sample", "Exception thrown while closing document");
                    }
                }
            }
        }
        return text;
    }

}
