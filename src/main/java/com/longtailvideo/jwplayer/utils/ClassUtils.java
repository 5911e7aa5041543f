package com.longtailvideo.jwplayer.utils;

public class ClassUtils
{
    /**
     * Returns true if the supplied class is available in the current classpath
     *
     * @param classPath Fully qualified class (with package names) to be found
     * @return true if class is available
     */
    public static boolean isClassAvailable(String classPath)
    {
        try
        {
            // Passing false loads the class without running its static initializers. The lookup
            // uses this class's own loader.
            Class.forName(classPath, false, ClassUtils.class.getClassLoader());
            return true;
        }
        catch (ClassNotFoundException e)
        {
            return false;
        }
    }
}
