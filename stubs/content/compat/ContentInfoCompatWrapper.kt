// Stand-in for core's newer ContentInfoCompat over its implementation: core 1.5.0's ContentInfoCompat
// is built only from its Builder.
package content.compat

class ContentInfoCompatWrapper(@JvmField val compat: ContentInfoCompat31Impl)
