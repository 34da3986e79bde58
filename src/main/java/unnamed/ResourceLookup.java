/*
 * Reflects on the nested class named by type, so ("cn.com.lw", "drawable", "fire") reads the
 * static field fire of cn.com.lw.R$drawable; any failure gives 0.
 */
package unnamed;

/**
 * Finds a resource id from the package name, the resource type and the resource name, through the
 * package's generated R class. A name that R does not hold gives 0, as Resources.getIdentifier
 * does.
 */
public class ResourceLookup {

    public static int getResourceId(String packageName, String type, String name) {
        try {
            return Class.forName(packageName + ".R$" + type).getField(name).getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }
}
