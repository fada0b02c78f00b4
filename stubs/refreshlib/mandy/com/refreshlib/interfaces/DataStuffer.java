// Stand-in for the private refreshlib: fills the list; a() on a refresh, load() on a pull up at the end.
package mandy.com.refreshlib.interfaces;

public interface DataStuffer {
    void load();

    void a();
}
