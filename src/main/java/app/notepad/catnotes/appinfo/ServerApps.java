/*
 * Gson target for the apps response: the top-level apps array maps onto the apps list, and each
 * element's keys map by field name onto App. Both classes override toString for logging.
 */
package app.notepad.catnotes.appinfo;

import java.io.Serializable;
import java.util.ArrayList;

public class ServerApps implements Serializable  {
    private static final long serialVersionUID = 2370971771712158643L;
    /**
     * Stays null when the response has no apps field, since Gson only sets fields present in the
     * JSON.
     */
    public ArrayList<App> apps;

    /**
     * A non-static inner class, so each App instance is tied to an enclosing ServerApps.
     */
    public class App implements Serializable {

        public String id;
        public String title;
        public String status;
        public String icon;
        public String description;
        public String uri;
        public String packageName;

        @Override
        public String toString() {
            return "App{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", status='" + status + '\'' +
                    ", icon='" + icon + '\'' +
                    ", description='" + description + '\'' +
                    ", uri='" + uri + '\'' +
                    ", packageName='" + packageName + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "ServerApps{" +
                "apps=" + apps +
                '}';
    }
}
