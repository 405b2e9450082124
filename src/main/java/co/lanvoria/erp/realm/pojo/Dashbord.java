package co.lanvoria.erp.realm.pojo;

/**
 * One dashboard tile: an icon (a drawable resource id) and its title. A plain object, never
 * stored in Realm.
 */
public class Dashbord {
    private int icon;
    private String title;

    public Dashbord(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
