/*
 * Builds the About screen's reusable content lambdas: a title text, a labelled back-arrow icon, a
 * header block, two section headers and a close-button label. Each lambda first checks its change
 * flags and the composer's `canSkip()`, and skips to the group end when nothing needs redrawing.
 * The header block emits a column holding a logo box, the app name, a version line and a
 * description. Its logo comes from the launcher foreground drawable: vector XML is parsed into an
 * image kept in a shared weak cache keyed by theme and resource, and anything else is decoded as a
 * bitmap remembered across recompositions. Every group and node the block opens is closed in
 * reverse order before the lambda returns.
 */
package com.braritec.alcdroid.ui.screens.about

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.graphics.Bitmap
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.util.Xml

import androidx.compose.foundation.layout.a
import androidx.compose.foundation.layout.c
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import com.braritec.alcdroid.R
import com.braritec.alcdroid.ui.theme.LightColorScheme

import java.lang.ref.WeakReference

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

import unnamed.Alignments
import unnamed.AttributeErrors
import unnamed.BackgroundShapes
import unnamed.BaseModifier
import unnamed.BitmapImage
import unnamed.BitmapImagePainter
import unnamed.BoxPolicies
import unnamed.ButtonRowScope
import unnamed.CachedVectorEntry
import unnamed.ColorConversions
import unnamed.ColorPalette
import unnamed.ColorSchemeLocals
import unnamed.ColorStateListCompatInflater
import unnamed.ColorValues
import unnamed.ColumnPolicies
import unnamed.ComposableLambdaHolder
import unnamed.ComposeNodeHelpers
import unnamed.ComposerConstants
import unnamed.ComposerHandle
import unnamed.CompositionComposer
import unnamed.EmptyItemList
import unnamed.Equality
import unnamed.Failures
import unnamed.FontWeights
import unnamed.IconComposables
import unnamed.IconVectors
import unnamed.ImageComposables
import unnamed.ImagePainter
import unnamed.IntOffsets
import unnamed.IntSizes
import unnamed.LayoutMaterializers
import unnamed.NodeUpdates
import unnamed.PaintBrush
import unnamed.PathParsing
import unnamed.ResourceAccess
import unnamed.ResourceLoadException
import unnamed.SectionColumnScope
import unnamed.ShaderPaintBrush
import unnamed.SolidPaintBrush
import unnamed.SpacedArrangement
import unnamed.SpacingAligners
import unnamed.StringChecks
import unnamed.StringResources
import unnamed.TextComposables
import unnamed.ThreeArgComposable
import unnamed.TwoArgComposable
import unnamed.TypeScale
import unnamed.TypographyLocals
import unnamed.UiNodeOps
import unnamed.UnitValue
import unnamed.VectorBuilder
import unnamed.VectorCacheKey
import unnamed.VectorGroupNode
import unnamed.VectorGroupParams
import unnamed.VectorImageCache
import unnamed.VectorPainters
import unnamed.VectorPathNode
import unnamed.VectorStyleables
import unnamed.VectorXmlParser
import unnamed.XmlAttributes

/**
 * Each lambda is created once, when the object is initialized, and is then read as the same
 * instance on every recomposition; the trailing integer passed to each holder is its fixed key.
 */
internal object `ComposableSingletons$AboutScreenKt` {
    /**
     * Title lambda: when the masked change bits equal 2 and the composer can skip, nothing is
     * emitted; otherwise the localized about_title text is drawn.
     */
    internal val `lambda$-1170299933`: TwoArgComposable = ComposableLambdaHolder(
        { composer: ComposerHandle, changed: Int ->
            if ((changed and 3) == 2 && (composer as CompositionComposer).canSkip()) {
                (composer as CompositionComposer).skipToGroupEnd()
            } else {
                // Only the resolved string and the composer carry real values; every styling
                // argument in between is zero, null or false.
                TextComposables.text(
                    StringResources.get(composer, R.string.about_title),
                    null,
                    0L,
                    0L,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    0,
                    0,
                    131070
                )
            }
            // Both the skipped and the emitting branch reach this line, so the lambda always
            // yields UnitValue.VALUE.
            UnitValue.VALUE
        },
        false,
        -1170299933
    )

    /**
     * Navigation icon lambda, using the same skip test as the title before drawing the back-arrow
     * vector.
     */
    internal val `lambda$641567042`: TwoArgComposable = ComposableLambdaHolder(
        { composer: ComposerHandle, changed: Int ->
            if ((changed and 3) == 2 && (composer as CompositionComposer).canSkip()) {
                (composer as CompositionComposer).skipToGroupEnd()
            } else {
                // The second argument is the localized action_back string, looked up through the
                // composer on each non-skipped pass.
                IconComposables.icon(
                    IconVectors.backArrow(),
                    StringResources.get(composer, R.string.action_back),
                    null,
                    0L,
                    composer,
                    0,
                    12
                )
            }
            UnitValue.VALUE
        },
        false,
        641567042
    )

    /**
     * Header block content: a column holding the logo box, the app name, the version and the
     * description. The SectionColumnScope receiver is ignored.
     */
    internal val `lambda$1509693064`: ThreeArgComposable = ComposableLambdaHolder(
        content@{ _: SectionColumnScope, composer: ComposerHandle, changed: Int ->
            val noChanges = 0
            // This skip test masks the change bits with 0x11 because this three-argument lambda
            // has a scope receiver as well as the composer.
            if ((changed and 0x11) == 16 && (composer as CompositionComposer).canSkip()) {
                (composer as CompositionComposer).skipToGroupEnd()
            } else {
                // The same base modifier starts every modifier chain below, including the image
                // size and the description modifier.
                val modifier = BaseModifier.INSTANCE
                // The column's modifier chain is built from c.e with 1.0f and then a.j with 12.0f,
                // applied in that order.
                val columnModifier = a.j(c.e(modifier, 1.0f), 12.0f)
                val horizontalAlignment = Alignments.columnAlignment
                // The column's children are laid out by a SpacedArrangement with 8.0f and the
                // default aligner, and are aligned horizontally by columnAlignment.
                val arrangement = SpacedArrangement(8.0f, true, SpacingAligners.DEFAULT)
                val composerImpl = composer as CompositionComposer
                // The column's group and node are opened here and are not closed until the last
                // endNodeGroups call, so every child must be emitted in between.
                composerImpl.startReplaceableGroup(-483455358)
                val columnPolicy = ColumnPolicies.measurePolicy(arrangement, horizontalAlignment, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                // The key hash and the composition locals are captured before the node is created
                // or reused, so the values stored on the node match this position.
                val columnKeyHash = composerImpl.compositeKeyHash
                val columnLocals = composerImpl.currentCompositionLocalMap()
                val factory = UiNodeOps.factory
                val columnContent = LayoutMaterializers.materializerOf(columnModifier)
                // The node is created with the shared factory only while inserting; on
                // recomposition the existing node is reused instead.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy = UiNodeOps.setMeasurePolicy
                // The measure policy and the locals are pushed to the node on every pass, through
                // the same setter objects that the box below reuses.
                NodeUpdates.set(composerImpl, setMeasurePolicy, columnPolicy)
                val setLocalMap = UiNodeOps.setLocalMap
                NodeUpdates.set(composerImpl, setLocalMap, columnLocals)
                val setKeyHash = UiNodeOps.setCompositeKeyHash
                // The composite key hash is written only on first insertion or when the remembered
                // hash differs from the current one, which avoids redundant node updates.
                if (composerImpl.inserting || !Equality.areEqual(composerImpl.rememberedValue(), columnKeyHash)) {
                    ComposeNodeHelpers.updateCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                }
                // The materialized column modifier is applied only after the node exists; the
                // trailing key opens the group in which the children are emitted.
                ComposeNodeHelpers.applySkippableUpdate(composerImpl, columnContent, composerImpl, noChanges, 2058660585)

                // Logo box with the primary colour as background
                val logoModifier = androidx.compose.foundation.a.b(
                    c.m(modifier, 100.0f),
                    LightColorScheme.primary,
                    BackgroundShapes.DEFAULT
                )
                // The box emits its node in the same order as the column: group, policy, key hash,
                // locals, node and modifier update.
                val boxAlignment = Alignments.boxAlignment
                composerImpl.startReplaceableGroup(733328855)
                // The box policy uses boxAlignment with false as its second argument, and is
                // obtained through the composer so that it is remembered across passes.
                val boxPolicy = BoxPolicies.remember(boxAlignment, false, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val boxKeyHash = composerImpl.compositeKeyHash
                val boxLocals = composerImpl.currentCompositionLocalMap()
                // logoModifier already carries the 100.0f size and the primary background, so the
                // box takes both from its own materializer.
                val boxContent = LayoutMaterializers.materializerOf(logoModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                // The setters taken while building the column are reused for the box; they are not
                // fetched again.
                NodeUpdates.set(composerImpl, setMeasurePolicy, boxPolicy)
                NodeUpdates.set(composerImpl, setLocalMap, boxLocals)
                if (composerImpl.inserting || !Equality.areEqual(composerImpl.rememberedValue(), boxKeyHash)) {
                    ComposeNodeHelpers.updateCompositeKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                }
                // This opens the box's content group; the image below is its only child, and the
                // first endNodeGroups closes it.
                ComposeNodeHelpers.applySkippableUpdate(composerImpl, boxContent, composerImpl, noChanges, 2058660585)

                // Load the launcher icon either as a vector or as a bitmap
                val iconRes = R.drawable.ic_launcher_foreground
                // This group wraps the whole drawable loading step and is closed by the end(false)
                // call placed just before the image is drawn.
                composerImpl.startReplaceableGroup(473971343)
                // The current context is read from a composition local; its theme drives attribute
                // resolution and is part of the cache key.
                val context = composerImpl.consume(AndroidCompositionLocals_androidKt.b) as Context
                val resources: Resources = ResourceAccess.resources(composerImpl)
                // A single TypedValue is remembered at this call site and reused on every
                // recomposition, rather than being allocated each time.
                composerImpl.startReplaceableGroup(-492369756)
                var cachedValue = composerImpl.rememberedValue()
                val empty = ComposerConstants.empty
                // The empty sentinel means nothing was stored yet, so this branch runs only on the
                // first composition at this position.
                if (cachedValue === empty) {
                    cachedValue = TypedValue()
                    composerImpl.updateRememberedValue(cachedValue)
                }
                composerImpl.end(false)
                val value = cachedValue as TypedValue
                // With resolveRefs set to true, getValue follows references until the final
                // resource value, whose string is the resource's file path.
                resources.getValue(iconRes, value, true)
                val path = value.string
                val painter: ImagePainter
                // A path ending in ".xml" selects the vector parser; a null path or any other
                // extension falls to the bitmap branch.
                if (path != null && StringChecks.endsWith(path, ".xml")) {
                    composerImpl.startReplaceableGroup(-738265327)
                    val theme = context.theme
                    val changingConfigurations = value.changingConfigurations
                    composerImpl.startReplaceableGroup(21855625)
                    // The vector cache is shared through a composition local, so images parsed
                    // here can be reused by other callers that hold the same key.
                    val cache = composerImpl.consume(AndroidCompositionLocals_androidKt.c) as VectorImageCache
                    // The key combines theme and resource id, so the same icon shown under two
                    // themes gets two separate cache entries.
                    val key = VectorCacheKey(theme, iconRes)
                    // Entries are held through WeakReference, so a cleared reference yields null
                    // here and causes the image to be parsed again.
                    val reference = cache.map.get(key) as WeakReference<*>?
                    var entry: CachedVectorEntry?
                    if (reference != null) {
                        entry = reference.get() as CachedVectorEntry?
                    } else {
                        entry = null
                    }
                    if (entry == null) {
                        // Not cached for this theme yet: parse the vector XML
                        val xml: XmlResourceParser = resources.getXml(iconRes)
                        // The parser advances past the prolog until it reaches a start tag (event
                        // 2) or the end of the document (event 1).
                        var next = xml.next()
                        while (next != 2 && next != 1) {
                            next = xml.next()
                        }
                        // Stopping at end of document without finding any start tag means the
                        // resource is empty, and an XmlPullParserException is thrown.
                        if (next != 2) {
                            throw XmlPullParserException("No start tag found")
                        }
                        // Only a root tag named "vector" is accepted; any other root is reported
                        // through Failures.illegalArgument, and the lambda returns null without
                        // building an image.
                        if (!Equality.areEqual(xml.name, "vector")) {
                            Failures.illegalArgument("Only VectorDrawables and rasterized asset types are supported ex. PNG, JPG, WEBP")
                            return@content null
                        }
                        // The AttributeSet is a view of whichever tag the parser currently sits
                        // on, so each later obtain call reads the attributes of the tag being
                        // visited.
                        val set: AttributeSet = Xml.asAttributeSet(xml)
                        val parser = VectorXmlParser(xml)
                        val vectorAttrs = VectorStyleables.vector
                        // With no theme, the raw attributes are read; otherwise they are resolved
                        // against the theme, so theme-dependent colours and sizes take effect.
                        val array: TypedArray = if (theme == null) resources.obtainAttributes(set, vectorAttrs)
                        else theme.obtainStyledAttributes(set, vectorAttrs, 0, 0)
                        // Every read from a typed array is followed by updateConfig with that
                        // array's changingConfigurations; the parser's other reads do the same.
                        parser.updateConfig(array.changingConfigurations)
                        val autoMirrored: Boolean
                        // autoMirrored is taken from index 5 only when the raw android attribute
                        // is present; when it is missing, the result is false.
                        if (xml.getAttributeValue("http://schemas.android.com/apk/res/android", "autoMirrored") != null) {
                            autoMirrored = array.getBoolean(5, false)
                        } else {
                            autoMirrored = false
                        }
                        parser.updateConfig(array.changingConfigurations)
                        // Both viewport values default to 0.0f, so a missing viewportWidth or
                        // viewportHeight fails the checks below.
                        val viewportWidth = parser.namedFloat(array, "viewportWidth", 7, 0.0f)
                        val viewportHeight = parser.namedFloat(array, "viewportHeight", 8, 0.0f)
                        // Zero or negative viewport sizes are rejected. For example, a tag without
                        // viewportWidth reads 0.0f and throws with the array's position
                        // description.
                        if (viewportWidth <= 0.0f) {
                            throw XmlPullParserException(
                                array.positionDescription + "<VectorGraphic> tag requires viewportWidth > 0"
                            )
                        }
                        if (viewportHeight <= 0.0f) {
                            throw XmlPullParserException(
                                array.positionDescription + "<VectorGraphic> tag requires viewportHeight > 0"
                            )
                        }
                        // Width is read from index 3 and height from index 2, both as pixel
                        // dimensions that default to 0.0f.
                        val width = array.getDimension(3, 0.0f)
                        parser.updateConfig(array.changingConfigurations)
                        val height = array.getDimension(2, 0.0f)
                        parser.updateConfig(array.changingConfigurations)
                        val tint: Long
                        // Without a tint value the tint stays unspecified. A value of type 2 is an
                        // attribute that could not be resolved, and it also yields unspecified.
                        if (array.hasValue(1)) {
                            val tintValue = TypedValue()
                            array.getValue(1, tintValue)
                            if (tintValue.type == 2) {
                                tint = ColorValues.unspecified
                            } else {
                                val list: ColorStateList?
                                if (xml.getAttributeValue("http://schemas.android.com/apk/res/android", "tint") != null) {
                                    val attrValue = TypedValue()
                                    array.getValue(1, attrValue)
                                    val type = attrValue.type
                                    if (type == 2) {
                                        AttributeErrors.unresolved("Failed to resolve attribute at index 1: ", attrValue)
                                        return@content null
                                    }
                                    // Types 28 through 31 carry the colour directly in data, so a
                                    // single-colour list is built without reading any resource.
                                    if (type >= 28 && type <= 31) {
                                        list = ColorStateList.valueOf(attrValue.data)
                                    } else {
                                        // Any other type is treated as a colour-state-list
                                        // resource. Inflation failures are logged under
                                        // "CSLCompat" and lead to a null list, and so to no tint.
                                        val attrResources = array.resources
                                        val resourceId = array.getResourceId(1, 0)
                                        list = try {
                                            ColorStateListCompatInflater.inflate(
                                                attrResources,
                                                attrResources.getXml(resourceId),
                                                theme
                                            )
                                        } catch (e: Exception) {
                                            Log.e("CSLCompat", "Failed to inflate ColorStateList.", e)
                                            null
                                        }
                                    }
                                } else {
                                    list = null
                                }
                                parser.updateConfig(array.changingConfigurations)
                                // Only the list's default colour is kept, converted from ARGB, so
                                // per-state colours in the list are dropped.
                                tint = if (list != null) ColorConversions.fromArgb(list.defaultColor) else ColorValues.unspecified
                            }
                        } else {
                            tint = ColorValues.unspecified
                        }
                        // Tint mode values are remapped as follows: 3 stays 3, 9 stays 9, 14
                        // becomes 13, 15 becomes 14 and 16 becomes 12. Any other value, including
                        // the missing value -1, becomes 5.
                        val tintModeValue = array.getInt(6, -1)
                        parser.updateConfig(array.changingConfigurations)
                        val tintMode: Int
                        if (tintModeValue != -1) {
                            if (tintModeValue == 3) {
                                tintMode = 3
                            } else if (tintModeValue != 5) {
                                if (tintModeValue == 9) {
                                    tintMode = 9
                                } else {
                                    tintMode = when (tintModeValue) {
                                        14 -> 13
                                        15 -> 14
                                        16 -> 12
                                        else -> 5
                                    }
                                }
                            } else {
                                tintMode = 5
                            }
                        } else {
                            tintMode = 5
                        }
                        // Pixel sizes are divided by the display density to get default sizes. For
                        // example, 216 px at density 2.0 gives 108.
                        val defaultWidth = width / resources.displayMetrics.density
                        val defaultHeight = height / resources.displayMetrics.density
                        // The root array is recycled only after its last read; a recycled
                        // TypedArray must not be used again.
                        array.recycle()
                        // The builder starts with a root group. Its nodes list is used as a stack,
                        // where the last element is the group currently being filled.
                        val builder = VectorBuilder(
                            null,
                            defaultWidth,
                            defaultHeight,
                            viewportWidth,
                            viewportHeight,
                            tint,
                            tintMode,
                            autoMirrored,
                            1
                        )
                        // Clip paths open extra groups that are closed with the enclosing group
                        var pendingClipGroups = 0
                        // Parsing continues until the end of the document, and also stops at an
                        // end tag found at depth zero.
                        while (xml.eventType != 1 && (xml.depth >= 1 || xml.eventType != 3)) {
                            // parser.parser is the same underlying parser as xml, so current and
                            // xml always point at the same event.
                            val current: XmlPullParser = parser.parser
                            val eventType = current.eventType
                            val nodes = builder.nodes
                            // Among non-start events, only a closing "group" tag changes the tree;
                            // all other end tags and text are passed over.
                            if (eventType != 2) {
                                if (eventType == 3 && "group" == current.name) {
                                    // A closing group pops its own node plus every clip group
                                    // opened inside it. For example, with one pending clip-path,
                                    // two nodes are popped: first the clip group, then the group
                                    // itself.
                                    val groupsToClose = pendingClipGroups + 1
                                    for (index in 0 until groupsToClose) {
                                        builder.ensureNotConsumed()
                                        // Each popped group is frozen into a VectorGroupNode and
                                        // appended to the children of the new top of the stack,
                                        // its parent.
                                        val group = nodes.removeAt(nodes.size - 1) as VectorGroupParams
                                        (nodes.get(nodes.size - 1) as VectorGroupParams).children
                                            .add(
                                                VectorGroupNode(
                                                    group.name,
                                                    group.rotate,
                                                    group.pivotX,
                                                    group.pivotY,
                                                    group.scaleX,
                                                    group.scaleY,
                                                    group.translationX,
                                                    group.translationY,
                                                    group.clipPathData,
                                                    group.children
                                                )
                                            )
                                    }
                                    // The counter is reset once the pending clip groups have been
                                    // closed together with their group.
                                    pendingClipGroups = 0
                                }
                            } else {
                                // Tag dispatch first compares hash codes and then the full name,
                                // so only exact "group", "path" and "clip-path" start tags are
                                // handled. Any other tag is skipped.
                                val name = current.name
                                if (name != null) {
                                    val hashCode = name.hashCode()
                                    if (hashCode != -1649314686) {
                                        if (hashCode != 3433509) {
                                            if (hashCode == 98629247 && name == "group") {
                                                val groupAttrs = VectorStyleables.group
                                                val groupArray: TypedArray
                                                if (theme == null) {
                                                    groupArray = resources.obtainAttributes(set, groupAttrs)
                                                } else {
                                                    groupArray = theme.obtainStyledAttributes(set, groupAttrs, 0, 0)
                                                }
                                                // Rotation, scale and translation go through
                                                // namedFloat, while the pivots are read directly
                                                // with getFloat; every read defaults to identity,
                                                // with scale at 1.0f.
                                                parser.updateConfig(groupArray.changingConfigurations)
                                                val rotation = parser.namedFloat(groupArray, "rotation", 5, 0.0f)
                                                val pivotX = groupArray.getFloat(1, 0.0f)
                                                parser.updateConfig(groupArray.changingConfigurations)
                                                val pivotY = groupArray.getFloat(2, 0.0f)
                                                parser.updateConfig(groupArray.changingConfigurations)
                                                val scaleX = parser.namedFloat(groupArray, "scaleX", 3, 1.0f)
                                                val scaleY = parser.namedFloat(groupArray, "scaleY", 4, 1.0f)
                                                val translateX = parser.namedFloat(groupArray, "translateX", 6, 0.0f)
                                                val translateY = parser.namedFloat(groupArray, "translateY", 7, 0.0f)
                                                val groupName = groupArray.getString(0)
                                                parser.updateConfig(groupArray.changingConfigurations)
                                                // A group without a name gets "" instead of null.
                                                val groupNameOrEmpty = groupName ?: ""
                                                groupArray.recycle()
                                                builder.ensureNotConsumed()
                                                // A new group is pushed with an empty clip list and
                                                // becomes the parent for the paths that follow,
                                                // until its closing tag pops it.
                                                nodes.add(
                                                    VectorGroupParams(
                                                        groupNameOrEmpty,
                                                        rotation,
                                                        pivotX,
                                                        pivotY,
                                                        scaleX,
                                                        scaleY,
                                                        translateX,
                                                        translateY,
                                                        EmptyItemList.INSTANCE,
                                                        512
                                                    )
                                                )
                                            }
                                        } else if (name == "path") {
                                            // A path never pushes onto the stack; it is only
                                            // appended to the children of the group currently on
                                            // top.
                                            val pathAttrs = VectorStyleables.path
                                            val pathArray: TypedArray
                                            if (theme == null) {
                                                pathArray = resources.obtainAttributes(set, pathAttrs)
                                            } else {
                                                pathArray = theme.obtainStyledAttributes(set, pathAttrs, 0, 0)
                                            }
                                            parser.updateConfig(pathArray.changingConfigurations)
                                            // The raw pathData attribute must be present; a path
                                            // without it is reported through
                                            // Failures.illegalArgument, and the lambda returns
                                            // null.
                                            if (current.getAttributeValue(
                                                    "http://schemas.android.com/apk/res/android",
                                                    "pathData"
                                                ) == null
                                            ) {
                                                Failures.illegalArgument("No path data available")
                                                return@content null
                                            }
                                            val pathName = pathArray.getString(0)
                                            parser.updateConfig(pathArray.changingConfigurations)
                                            val pathNameOrEmpty = pathName ?: ""
                                            val pathDataString = pathArray.getString(2)
                                            parser.updateConfig(pathArray.changingConfigurations)
                                            // The pathData string is turned into path nodes by
                                            // PathParsing.parse.
                                            val pathData = PathParsing.parse(pathDataString)
                                            // Fill and stroke colours are read as complex colours,
                                            // each of which can hold a shader as well as a plain
                                            // colour int.
                                            val fillColor = parser.namedComplexColor(pathArray, theme, "fillColor", 1)
                                            val fillAlpha = parser.namedFloat(pathArray, "fillAlpha", 12, 1.0f)
                                            val lineCapValue: Int
                                            // Cap is read from index 8 only when the attribute
                                            // exists. The mapping is 1 to 1 and 2 to 2, and
                                            // everything else becomes 0, including a missing cap
                                            // (-1).
                                            if (!XmlAttributes.has(current, "strokeLineCap")) {
                                                lineCapValue = -1
                                            } else {
                                                lineCapValue = pathArray.getInt(8, -1)
                                            }
                                            parser.updateConfig(pathArray.changingConfigurations)
                                            val lineCap: Int
                                            if (lineCapValue != 0) {
                                                if (lineCapValue == 1) {
                                                    lineCap = 1
                                                } else if (lineCapValue == 2) {
                                                    lineCap = 2
                                                } else {
                                                    lineCap = 0
                                                }
                                            } else {
                                                lineCap = 0
                                            }
                                            val lineJoinValue: Int
                                            if (!XmlAttributes.has(current, "strokeLineJoin")) {
                                                lineJoinValue = -1
                                            } else {
                                                lineJoinValue = pathArray.getInt(9, -1)
                                            }
                                            parser.updateConfig(pathArray.changingConfigurations)
                                            // Join maps 0 to 0 and 1 to 1, and every other value
                                            // becomes 2. A missing strokeLineJoin reads -1, so it
                                            // also becomes 2.
                                            val lineJoin = if (lineJoinValue != 0) (if (lineJoinValue != 1) 2 else 1) else 0
                                            val miterLimit = parser.namedFloat(pathArray, "strokeMiterLimit", 10, 1.0f)
                                            val strokeColor = parser.namedComplexColor(pathArray, theme, "strokeColor", 3)
                                            val strokeAlpha = parser.namedFloat(pathArray, "strokeAlpha", 11, 1.0f)
                                            val strokeWidth = parser.namedFloat(pathArray, "strokeWidth", 4, 1.0f)
                                            val trimPathEnd = parser.namedFloat(pathArray, "trimPathEnd", 6, 1.0f)
                                            val trimPathOffset = parser.namedFloat(pathArray, "trimPathOffset", 7, 0.0f)
                                            val trimPathStart = parser.namedFloat(pathArray, "trimPathStart", 5, 0.0f)
                                            // fillType defaults to 0 when absent; any nonzero
                                            // stored value becomes 1 at the point where the node
                                            // is built.
                                            val fillTypeValue = if (!XmlAttributes.has(current, "fillType")) 0 else pathArray.getInt(13, 0)
                                            parser.updateConfig(pathArray.changingConfigurations)
                                            // The path array is recycled only after its last
                                            // attribute read; the brushes below use only values
                                            // already copied out of it.
                                            pathArray.recycle()
                                            val fillShader = fillColor.shader as Shader?
                                            val fillArgb = fillColor.color
                                            // A shader takes priority over a plain colour. A
                                            // colour of 0 with no shader gives a null brush, so
                                            // 0xFF000000 produces a solid fill while 0 produces no
                                            // fill at all.
                                            val fill: PaintBrush? = if (fillShader != null || fillArgb != 0)
                                                (if (fillShader != null) ShaderPaintBrush(fillShader)
                                                else SolidPaintBrush(ColorConversions.fromArgb(fillArgb)))
                                            else null
                                            val strokeShader = strokeColor.shader as Shader?
                                            val strokeArgb = strokeColor.color
                                            val stroke: PaintBrush? = if (strokeShader != null || strokeArgb != 0)
                                                (if (strokeShader != null) ShaderPaintBrush(strokeShader)
                                                else SolidPaintBrush(ColorConversions.fromArgb(strokeArgb)))
                                            else null
                                            val fillType = if (fillTypeValue == 0) 0 else 1
                                            // The path is appended to the innermost open group,
                                            // which can be a clip group pushed by an earlier
                                            // clip-path.
                                            builder.ensureNotConsumed()
                                            (nodes.get(nodes.size - 1) as VectorGroupParams).children
                                                .add(
                                                    VectorPathNode(
                                                        pathNameOrEmpty,
                                                        pathData,
                                                        fillType,
                                                        fill,
                                                        fillAlpha,
                                                        stroke,
                                                        strokeAlpha,
                                                        strokeWidth,
                                                        lineCap,
                                                        lineJoin,
                                                        miterLimit,
                                                        trimPathStart,
                                                        trimPathEnd,
                                                        trimPathOffset
                                                    )
                                                )
                                        }
                                    } else if (name == "clip-path") {
                                        // A clip-path is read for its name and its path data only;
                                        // no other attributes are taken.
                                        val clipAttrs = VectorStyleables.clipPath
                                        val clipArray: TypedArray
                                        if (theme == null) {
                                            clipArray = resources.obtainAttributes(set, clipAttrs)
                                        } else {
                                            clipArray = theme.obtainStyledAttributes(set, clipAttrs, 0, 0)
                                        }
                                        parser.updateConfig(clipArray.changingConfigurations)
                                        val clipName = clipArray.getString(0)
                                        parser.updateConfig(clipArray.changingConfigurations)
                                        val clipNameOrEmpty = clipName ?: ""
                                        val clipDataString = clipArray.getString(1)
                                        parser.updateConfig(clipArray.changingConfigurations)
                                        val clipData = PathParsing.parse(clipDataString)
                                        clipArray.recycle()
                                        builder.ensureNotConsumed()
                                        // The clip is stored as an extra group with an identity
                                        // transform that carries the clip data. Later siblings
                                        // nest inside it until the enclosing group closes.
                                        nodes.add(
                                            VectorGroupParams(
                                                clipNameOrEmpty,
                                                0.0f,
                                                0.0f,
                                                0.0f,
                                                1.0f,
                                                1.0f,
                                                0.0f,
                                                0.0f,
                                                clipData,
                                                512
                                            )
                                        )
                                        // The count of clip groups opened since the last group
                                        // end, so that the next closing group tag pops them as
                                        // well.
                                        pendingClipGroups++
                                    }
                                }
                            }
                            // The parser advances by exactly one event per loop pass; all handlers
                            // above read the current tag and do not move the parser.
                            xml.next()
                        }
                        // The finished image is stored together with the root value's
                        // changingConfigurations, under a weak reference keyed by theme and
                        // resource.
                        entry = CachedVectorEntry(builder.build(), changingConfigurations)
                        cache.map.put(key, WeakReference(entry))
                    }
                    val image = entry.image
                    composerImpl.end(false)
                    // The painter is remembered for this image through the composer, inside the
                    // vector branch's outer group.
                    val vectorPainter = VectorPainters.remember(image, composerImpl)
                    composerImpl.end(false)
                    painter = vectorPainter
                } else {
                    // Bitmap branch: resources that do not end in ".xml", or that have no path,
                    // are loaded as drawables.
                    composerImpl.startReplaceableGroup(-738265172)
                    val resourceId: Int = iconRes
                    val theme = context.theme
                    composerImpl.startReplaceableGroup(1618982084)
                    // The `or` operator does not short-circuit, so all three changed calls run on
                    // every pass, and the composer sees the same sequence of checks each time.
                    val pathChanged = composerImpl.changed(path)
                    val invalid = composerImpl.changed(resourceId) or pathChanged or composerImpl.changed(theme)
                    var bitmapValue = composerImpl.rememberedValue()
                    // The bitmap is reloaded when the path, the resource id or the theme changed,
                    // or when nothing has been remembered yet.
                    if (invalid || bitmapValue === empty) {
                        try {
                            val drawable: Drawable = resources.getDrawable(iconRes, null)
                            // A drawable that is not a BitmapDrawable fails this cast; the failure
                            // is caught and rethrown as a ResourceLoadException that names the
                            // path.
                            val bitmap: Bitmap = (drawable as BitmapDrawable).bitmap
                            bitmapValue = BitmapImage(bitmap)
                        } catch (e: Exception) {
                            throw ResourceLoadException("Error attempting to load resource: " + path, e)
                        }
                        composerImpl.updateRememberedValue(bitmapValue)
                    }
                    composerImpl.end(false)
                    val image = bitmapValue as BitmapImage
                    // The painter covers the whole bitmap: it starts at offset zero and uses the
                    // bitmap's full pixel width and height.
                    val bitmapPainter = BitmapImagePainter(
                        image,
                        IntOffsets.zero,
                        IntSizes.pack(image.bitmap.width, image.bitmap.height)
                    )
                    composerImpl.end(false)
                    painter = bitmapPainter
                }
                // This closes the loading group opened before the TypedValue was remembered, after
                // either branch has closed its own groups.
                composerImpl.end(false)
                // The painter is drawn with a null second argument and a modifier chain made from
                // the base modifier and c.m with 100.0f.
                ImageComposables.image(
                    painter,
                    null,
                    c.m(modifier, 100.0f),
                    null,
                    null,
                    0.0f,
                    null,
                    composerImpl,
                    432,
                    120
                )
                // This closes the logo box's groups and node, so the texts that follow become
                // siblings of the box inside the column.
                ComposeNodeHelpers.endNodeGroups(composerImpl, false, true, false, false)

                // The app name uses the heading style from the typography local, together with
                // FontWeights.titleWeight.
                val appName = StringResources.get(composerImpl, R.string.app_name)
                val typographyLocal = TypographyLocals.localTypography
                val headingStyle = (composerImpl.consume(typographyLocal) as TypeScale).heading
                TextComposables.text(
                    appName,
                    null,
                    0L,
                    0L,
                    FontWeights.titleWeight,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    headingStyle,
                    composerImpl,
                    196608,
                    0,
                    65502
                )
                // The version line formats about_version with the fixed literal "4.2.1" as its
                // only argument.
                val version = StringResources.format(R.string.about_version, arrayOf<Any>("4.2.1"), composerImpl)
                // The version uses the body style and the colour scheme's subdued colour, read
                // from the composition locals at this point.
                val versionStyle = (composerImpl.consume(typographyLocal) as TypeScale).body
                val colorSchemeLocal = ColorSchemeLocals.localColorScheme
                TextComposables.text(
                    version,
                    null,
                    (composerImpl.consume(colorSchemeLocal) as ColorPalette).subdued,
                    0L,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    versionStyle,
                    composerImpl,
                    0,
                    0,
                    65530
                )
                // The description uses the same body style and subdued colour, and adds an a.n
                // modifier built with 4.0f as its only nonzero amount.
                val description = StringResources.get(composerImpl, R.string.about_description)
                val descriptionStyle = (composerImpl.consume(typographyLocal) as TypeScale).body
                val descriptionColor = (composerImpl.consume(colorSchemeLocal) as ColorPalette).subdued
                TextComposables.text(
                    description,
                    a.n(modifier, 0.0f, 4.0f, 0.0f, 0.0f, 13),
                    descriptionColor,
                    0L,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    descriptionStyle,
                    composerImpl,
                    48,
                    0,
                    65528
                )
                // This closes the column's groups and node, which completes the header block
                // opened at the start of this lambda.
                ComposeNodeHelpers.endNodeGroups(composerImpl, false, true, false, false)
            }
            UnitValue.VALUE
        },
        false,
        1509693064
    )

    /**
     * Section header lambda for the actions section, skipped under the same 0x11 change-bit test
     * as the header block.
     */
    internal val `lambda$-408860161`: ThreeArgComposable = ComposableLambdaHolder(
        { _: SectionColumnScope, composer: ComposerHandle, changed: Int ->
            if ((changed and 0x11) == 16 && (composer as CompositionComposer).canSkip()) {
                (composer as CompositionComposer).skipToGroupEnd()
            } else {
                // AboutSectionHeader receives the localized about_section_actions text and 0 as
                // its change flags.
                AboutSectionHeader(StringResources.get(composer, R.string.about_section_actions), composer, 0)
            }
            UnitValue.VALUE
        },
        false,
        -408860161
    )

    /**
     * Section header lambda for the info section; it differs from the actions header only in the
     * string resource.
     */
    internal val `lambda$2063284932`: ThreeArgComposable = ComposableLambdaHolder(
        { _: SectionColumnScope, composer: ComposerHandle, changed: Int ->
            if ((changed and 0x11) == 16 && (composer as CompositionComposer).canSkip()) {
                (composer as CompositionComposer).skipToGroupEnd()
            } else {
                AboutSectionHeader(StringResources.get(composer, R.string.about_section_info), composer, 0)
            }
            UnitValue.VALUE
        },
        false,
        2063284932
    )

    /**
     * Close button content: the ButtonRowScope receiver is unused and only the localized
     * action_close text is emitted.
     */
    internal val `lambda$2114964639`: ThreeArgComposable = ComposableLambdaHolder(
        { _: ButtonRowScope, composer: ComposerHandle, changed: Int ->
            if ((changed and 0x11) == 16 && (composer as CompositionComposer).canSkip()) {
                (composer as CompositionComposer).skipToGroupEnd()
            } else {
                TextComposables.text(
                    StringResources.get(composer, R.string.action_close),
                    null,
                    0L,
                    0L,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    0,
                    0,
                    131070
                )
            }
            // As in the other lambdas, both branches end by returning UnitValue.VALUE.
            UnitValue.VALUE
        },
        false,
        2114964639
    )
}
