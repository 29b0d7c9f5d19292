/*
 * Reflection helpers that copy field values between objects, plus a ViewPager2 tab setup.
 * CLASS_FIELD_CACHE_MAP builds and caches, per class, a name-to-Field map of its own instance
 * fields and those of its superclasses. beanCopy and beanPropertiesCopy use that map to copy
 * fields with the same name. viewBindDelegate works differently: it copies only the fields
 * declared directly on each class, into an instance created without a constructor.
 */
package com.cysazo.chat.ui.helper

import androidx.collection.LruCache
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.internal.UnsafeAllocator
import java.lang.reflect.Field
import java.lang.reflect.Modifier

@JvmField
val CLASS_FIELD_CACHE_MAP = object : LruCache<Class<*>, Map<String, Field>>(64) {
    // Runs on a cache miss; the cache holds at most 64 classes and drops the least recently used
    // one.
    override fun create(clz: Class<*>): Map<String, Field> {
        val fields = mutableListOf<Field>()
        var superclass: Class<*> = clz
        // Subclass fields are added before superclass fields, so when a name repeats, toMap keeps
        // the superclass field. The walk stops at Object, or when superclass is null, as it is for
        // interfaces and primitives.
        while (superclass != Any::class.java) {
            fields.addAll(superclass.declaredFields)
            val nextClz: Class<*>? = superclass.superclass
            if (nextClz != null) {
                superclass = nextClz
            } else {
                break
            }
        }
        return fields
            .filter { !Modifier.isStatic(it.modifiers) }
            .map { it.apply { isAccessible = true } }
            .map { it.name to it }
            .toMap()
    }
}

fun FragmentActivity.attachViewPager(tabLayout: TabLayout, viewPager: ViewPager2, fragments: List<FixedFragmentData>) {
    // The limit equals the page count, so every page stays alive.
    viewPager.offscreenPageLimit = fragments.size
    viewPager.adapter = FixedViewPagerAdapter(this, fragments)
    TabLayoutMediator(tabLayout, viewPager) { tab: TabLayout.Tab, position: Int ->
        tab.text = fragments[position].tab
    }.attach()
}

internal fun <VB : ViewBinding> viewBindDelegate(targetClz: Class<VB>, vb: ViewBinding): VB {
    if (targetClz.isInstance(vb)) {
        // vb 本身就是目标类型，直接返回
        return vb as VB
    }
    // 创建目标类实例，并把 vb 中同名字段的值复制过去
    val superFields = vb::class.java.declaredFields
    val fieldsMap = mutableMapOf<String, Field>()
    superFields.forEach { fieldsMap[it.name] = it }
    // UnsafeAllocator creates the object without running any constructor, so fields not copied
    // below keep their JVM default values.
    val newSubClassInst: VB = UnsafeAllocator.create().newInstance(targetClz)
    targetClz.declaredFields
        .asSequence()
        .filter { fieldsMap.containsKey(it.name) }
        .forEach { child ->
            child.isAccessible = true
            val superField = fieldsMap[child.name]!!
            superField.isAccessible = true
            // 将 vb 中同名字段的值赋给新实例（赋值失败时的异常在此捕获）
            runCatching { child[newSubClassInst] = superField[vb] }
        }
    // 直接转换成 VB 泛型
    return newSubClassInst
}

fun <T> beanCopy(
    source: Any?,
    targetClz: Class<T>?,
    ignoreNullValue: Boolean = true,
): T? {
    if (targetClz == null) {
        return null
    }
    // newInstance needs an accessible no-argument constructor; a null source returns this fresh
    // instance.
    val target = targetClz.newInstance()
    if (source == null) {
        return target
    }
    beanPropertiesCopy(source, target, ignoreNullValue)
    return target
}

fun beanPropertiesCopy(
    source: Any?,
    target: Any?,
    ignoreNullValue: Boolean = true,
) {
    if (source == null || target == null) {
        return
    }
    val sourceFieldMap = CLASS_FIELD_CACHE_MAP[source.javaClass]
    val targetFieldMap = CLASS_FIELD_CACHE_MAP[target.javaClass]
    // Only names present in both maps are copied, inherited fields included. With ignoreNullValue,
    // a null source value leaves the target field unchanged, and Field.set throws if the value's
    // type does not fit the target field.
    targetFieldMap?.values
        ?.asSequence()
        ?.filter { sourceFieldMap?.containsKey(it.name) == true }
        ?.forEach {
            val sourceField = sourceFieldMap?.get(it.name)
            val value = sourceField?.get(source)
            if (ignoreNullValue && value == null) {
                return@forEach
            }
            it.set(target, value);
        }

}
