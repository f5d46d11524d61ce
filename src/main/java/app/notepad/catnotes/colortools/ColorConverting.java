/*
 * Converts packed Android color ints to lowercase hexadecimal strings "#AARRGGBB" or "#RRGGBB",
 * and parses such strings back into a color int.
 */
package app.notepad.catnotes.colortools;

import android.graphics.Color;

class ColorConverting {

    public static String convertToARGB(int color){
        // toHexString gives digits without padding, so a channel value of 5 becomes "5". The
        // checks below pad every channel to two characters, so 0xFF050A0C gives "#ff050a0c".
        String alpha = Integer.toHexString(Color.alpha(color));
        String red = Integer.toHexString(Color.red(color));
        String green = Integer.toHexString(Color.green(color));
        String blue = Integer.toHexString(Color.blue(color));

        if (alpha.length() == 1) {
            alpha = "0" + alpha;
        }

        if (red.length() == 1) {
            red = "0" + red;
        }

        if (green.length() == 1) {
            green = "0" + green;
        }

        if (blue.length() == 1) {
            blue = "0" + blue;
        }

        return "#" + alpha + red + green + blue;
    }

    /**
     * Same as convertToARGB but drops alpha, so a translucent color loses its transparency, and
     * parsing the result gives an opaque color.
     */
    public static String convertToRGB(int color){

        String red = Integer.toHexString(Color.red(color));
        String green = Integer.toHexString(Color.green(color));
        String blue = Integer.toHexString(Color.blue(color));

        if (red.length() == 1) {
            red = "0" + red;
        }

        if (green.length() == 1) {
            green = "0" + green;
        }

        if (blue.length() == 1) {
            blue = "0" + blue;
        }

        return "#" + red + green + blue;
    }

    public static int convertToColorInt(String argb) throws NumberFormatException {

        if(argb.startsWith("#")){
            // replace removes every '#', not only the leading one.
            argb = argb.replace("#","");
        }

        int alpha, red, green, blue;

        // After the '#' is removed, the length decides the layout. Eight digits are read as
        // AARRGGBB and six as RRGGBB with full opacity, so "#ff050a0c" yields alpha 255, red 5,
        // green 10 and blue 12.
        if(argb.length() == 8){
            alpha = Integer.parseInt(argb.substring(0, 2), 16);
            red = Integer.parseInt(argb.substring(2, 4), 16);
            green = Integer.parseInt(argb.substring(4, 6), 16);
            blue = Integer.parseInt(argb.substring(6, 8), 16);
        }
        else if(argb.length() == 6){
            alpha = 255;
            red = Integer.parseInt(argb.substring(0, 2), 16);
            green = Integer.parseInt(argb.substring(2, 4), 16);
            blue = Integer.parseInt(argb.substring(4, 6), 16);
        }
        else {
            // Any other length, including empty, throws here; a string of valid length with
            // non-hex characters throws from parseInt instead.
            throw new NumberFormatException("string " + argb + "did not meet length requirements");
        }

        return Color.argb(alpha, red, green, blue);
    }
}
