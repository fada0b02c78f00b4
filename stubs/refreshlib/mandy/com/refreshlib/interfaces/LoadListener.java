// Stand-in for the private refreshlib: called once a refresh has been completed.
package mandy.com.refreshlib.interfaces;

public interface LoadListener {
    void a();
}
