// Rewrites android.support.* to androidx.* in one AAR with the served jetifier-processor (called by build/prepare.sh).
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Collections;

/**
 * Rewrites one AAR named on the command line and writes the result to a second path.
 */
public class Jetify {
    public static void main(String[] a) {
        // Builds a processor from the library's bundled default config; the boolean flags are
        // passed by position, so their order has to match createProcessor3's parameters.
        Processor p = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        p.transform2(Collections.singleton(new FileMapping(new File(a[0]), new File(a[1]))), true, false);
    }
}
