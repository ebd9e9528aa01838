/*
 * Looks up Android resource ids by type and name, such as ("string", "none"). Each getter forwards
 * to getResourceId; the getters without a Context use LoginManager.getContext(). getResourceId
 * tries two lookups, reflection on the app's generated R class and Resources.getIdentifier, and
 * prefers the second.
 */
package app.util;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * 根据资源类型和资源名获取资源id
 */
public class ResourceUtil {

   public static final int NO_ID = 0;

    public static int getAppId(String idName) {
        return getResourceId(LoginManager.getContext(),"id", idName);
    }

    public static int getId(Context context, String idName) {
        return getResourceId(context, "id", idName);
    }

    public static int getDrawableId(Context context, String idName) {
        return getResourceId(context, "drawable", idName);
    }

    public static int getStringId(String stringName) {
        return getResourceId(LoginManager.getContext(),"string", stringName);
    }

    public static int getLayoutId(String layoutName) {
        return getResourceId(LoginManager.getContext(),"layout", layoutName);
    }

    /**
     * 根据资源名称，资源类型获取资源id
     *
     * @param resourceName
     * @param resourceType
     * @return
     */
    public static int getResourceId(Context context, String resourceType, String resourceName) {
        int identifierId = 0;
        int fieldId = 0;
        try {
            // Reflection finds R only under the package name. Nested classes such as R$string are
            // matched by the text after the "$", and any failure is printed and leaves fieldId at
            // 0.
            Class<?>[] cls = Class.forName(context.getPackageName() + ".R").getClasses();
            Class<?> desireClass = null;
            for (int i1 = 0; i1 < cls.length; i1++) {
                if (cls[i1].getName().split("\\$")[1].equals(resourceType)) {
                    desireClass = cls[i1];
                    break;
                }
            }
            if (desireClass != null) {
                Field field = desireClass.getField(resourceName);
                fieldId = field.getInt(desireClass);
            }
        }
        catch (ClassNotFoundException e) {
            System.out.println("getIdByName1 ClassNotFoundException");
        }
        catch (IllegalArgumentException e) {
            System.out.println("getIdByName1 IllegalArgumentException");
        }
        catch (SecurityException e) {
            System.out.println("getIdByName1 SecurityException");
        }
        catch (IllegalAccessException e) {
            System.out.println("getIdByMaName1 IllegalAccessException");
        }
        catch (NoSuchFieldException e) {
            System.out.println("getIdByName1 NoSuchFieldException");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        try {
            identifierId = context.getResources().getIdentifier(resourceName, resourceType, context.getPackageName());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // An identifier of 0 or 1 falls back to the reflected field id, and -1 is returned when
        // that is also 0: an unknown name gives getIdentifier 0 and fieldId 0, so the result is
        // -1.
        if ((identifierId == 1) || (identifierId == 0)) {
            return fieldId == 0 ? -1 : fieldId;
        }
        return identifierId;
    }
}
