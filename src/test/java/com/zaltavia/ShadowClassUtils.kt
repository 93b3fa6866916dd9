package com.zaltavia

import android.content.Context
import com.alibaba.android.arouter.utils.ClassUtils
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import java.net.JarURLConnection

/**
 * Stands in for the device's dex files, which ARouter scans for its generated route tables: lists
 * the classes of a package from the test class path.
 */
@Implements(ClassUtils::class)
class ShadowClassUtils {
    companion object {
        @JvmStatic
        @Implementation
        fun getFileNameByPackageName(context: Context, packageName: String): Set<String> {
            val dir = packageName.replace('.', '/')
            val loader = ShadowClassUtils::class.java.classLoader!!
            // Directories of class files, and the jars (the merged AAR jar holds arouter-api's own
            // route tables, which register its InterceptorService): found from the package or from
            // a known class, since such jars may have no directory entries.
            val urls = loader.getResources(dir).toList() + loader.getResource(ClassUtils::class.java.name.replace('.', '/') + ".class")
            val names = urls.flatMap { url ->
                when (url.protocol) {
                    "file" -> File(url.toURI()).listFiles().orEmpty().map { dir + "/" + it.name }
                    "jar" -> (url.openConnection() as JarURLConnection).jarFile.entries().toList().map { it.name }
                    else -> emptyList()
                }
            }
            return names.filter { it.startsWith("$dir/") && it.endsWith(".class") && it.indexOf('/', dir.length + 1) < 0 }
                .map { it.removeSuffix(".class").replace('/', '.') }
                .toSet()
        }
    }
}
