/*
 * Resolves bindings by a naming rule instead of a table: a layout id becomes a binding class whose
 * static bind is called reflectively, and a root tag becomes a layout id read from the R$layout
 * field of that name, with 0 when none matches. Multi-view roots and BR ids give null.
 */
package android.databinding;

import android.view.View;

/**
 * The mapper that the data-binding compiler generates for the app: layout {@code <name>} binds
 * through {@code com.dorvotro.iotms.databinding.<Name>Binding.bind}, and the root tag
 * {@code layout/<name>_0} names that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final String PACKAGE = "com.dorvotro.iotms";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        StringBuilder name = new StringBuilder(PACKAGE + ".databinding.");
        // Example: entry name area_list_item splits into area, list and item and builds
        // AreaListItemBinding; each part needs at least one character, as charAt(0) is read.
        for (String part : view.getResources().getResourceEntryName(layoutId).split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        try {
            return (ViewDataBinding) Class.forName(name + "Binding")
                    .getMethod("bind", View.class, DataBindingComponent.class).invoke(null, view, component);
        } catch (ClassNotFoundException e) {
            return null;
        } catch (java.lang.reflect.InvocationTargetException e) {
            // Passes on what bind itself threw, such as its wrong-tag RuntimeException, instead of
            // the reflective wrapper.
            throw (RuntimeException) e.getCause();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/")) {
            return 0;
        }
        try {
            // Example: layout/home_fragment_0 keeps the text between the prefix and the last
            // underscore, home_fragment, and reads that static int.
            return Class.forName(PACKAGE + ".R$layout")
                    .getField(tag.substring("layout/".length(), tag.lastIndexOf('_'))).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
