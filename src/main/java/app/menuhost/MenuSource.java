/*
 * Reads a toolbar's private menu-helper field, and then that helper's private provider list,
 * through reflection.
 */
package app.menuhost;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

/** The menu providers added to a toolbar (through {@link Toolbar#addMenuProvider}), in the order they were added. */
public final class MenuSource {
    private MenuSource() {
    }

    @SuppressWarnings("unchecked")
    public static List<MenuProvider> providersOf(Toolbar toolbar) {
        try {
            Field hostField = Toolbar.class.getDeclaredField("mMenuHostHelper");
            hostField.setAccessible(true);
            Object helper = hostField.get(toolbar);
            Field providersField = MenuHostHelper.class.getDeclaredField("mMenuProviders");
            providersField.setAccessible(true);
            // Hands back the helper's own list object, not a copy.
            return (List<MenuProvider>) providersField.get(helper);
        } catch (ReflectiveOperationException e) {
            // If either field cannot be found or read, the answer is an immutable empty list.
            return Collections.emptyList();
        }
    }
}
