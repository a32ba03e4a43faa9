// Stand-in for the support library's Fragment, which no registry here serves as a jar: the
// framework's Fragment, under the support library's name.
package android.support.v4.app;

/**
 * The support library's Fragment does not extend android.app.Fragment.
 */
public class Fragment extends android.app.Fragment {
}
