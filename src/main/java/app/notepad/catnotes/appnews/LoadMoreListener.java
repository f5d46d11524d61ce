/*
 * A single callback with no arguments; the implementer fetches and appends the following page.
 */
package app.notepad.catnotes.appnews;

/** Called when a paged list has shown its last row and wants the next page. */
public interface LoadMoreListener {
    void onLoadMore();
}
