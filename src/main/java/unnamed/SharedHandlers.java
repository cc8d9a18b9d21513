/*
 * Gathers small callback implementations and static helpers behind one class. Most interface
 * methods return a fixed value, a fresh object or nothing, and the int type field only changes
 * what toString reports. The substantial path is signature enhancement: mapAnnotations walks
 * callable members and calls buildSignature for each receiver, value parameter and return type;
 * buildSignature collects the matching types of overridden members; resolveValueTypes merges
 * annotation, default and source qualifiers per type position before
 * EnhancementBuilder.enhanceType rebuilds the type. Separate helpers keep one ViewState per View
 * in a shared synchronized weak map, search pointer node trees, erase type parameters to
 * projections, and encode HTTP protocol names.
 */
package unnamed;

import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.io.EOFException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One class serves all the listed interfaces at once. Its behaviour does not depend on which
 * constructor built it, except for the string returned by toString.
 */
public class SharedHandlers implements ConstructorSource, ClockFactory, DecoderFactory, NodeHitTester, OutlineFactory,
        KeyEquality, SeekListener, StateFactory, Resettable {
    /**
     * The role tag set by the constructors. Only toString reads it: 12 and 17 give fixed names,
     * and every other value falls back to Object.toString.
     */
    public final int type;
    public static SharedHandlers instance;
    /**
     * Fixes type at 14. The config argument and the two locals are not stored in any field, so two
     * instances built this way behave the same.
     */
    public SharedHandlers(AdConfig app) {
        type = 14;
        ConcurrentHashMap adUnitIds = new ConcurrentHashMap(3, 1.0f, 2);
        String interAdUnitId = AdConfig.interAdUnitId;
    }

    /**
     * Lets the caller pick the tag directly. For example, new SharedHandlers(17).toString()
     * returns "SharingStarted.Eagerly".
     */
    public SharedHandlers(int type) {
        this.type = type;
    }

    /**
     * Fixes type at 16. The builder argument is ignored.
     */
    public SharedHandlers(EnhancementBuilder stub) {
        type = 16;
    }

    /**
     * Has nothing to clear, so repeated calls are harmless.
     */
    @Override
    public void reset() {
    }

    @Override
    public ClockSource createClock() {
        // Builds a new clock on each call from the same two constants, so callers never share
        // clock state.
        return new FixedClock(-9223372036854775807L, 0L);
    }

    /**
     * Checks both arguments for null before comparing. A null first argument is reported as index
     * 0 and a null second as index 1. Otherwise the result is first.equals(second), so equality is
     * whatever TypeConstructorRef defines.
     */
    @Override
    public boolean sameKey(TypeConstructorRef first, TypeConstructorRef second) {
        if (first == null) {
            reportNull(0);
            // reportNull always throws, so this throw is never reached. It only marks the branch
            // as ending for the compiler.
            throw null;
        }
        if (second == null) {
            reportNull(1);
            throw null;
        }
        return first.equals(second);
    }

    public static void reportNull(int argumentIndex) {
        Object[] args = new Object[3];
        if (argumentIndex != 1) {
            args[0] = "a";
        } else {
            args[0] = "b";
        }
        args[1] = "kotlin/reflect/jvm/internal/impl/resolve/OverridingUtil$1";
        args[2] = "equals";
        String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", args);
        throw new IllegalArgumentException(message);
    }

    @Override
    public boolean shouldAttach(androidx.compose.ui.node.a node) {
        // Accepts every node without looking at it.
        return true;
    }

    @Override
    public void hitTestChild(androidx.compose.ui.node.a node, long pointerPosition, HitResultList hitResults,
            boolean isTouchEvent, boolean isInLayer) {
        // Passes the position, the result list and both flags straight to the node, unchanged.
        node.v(pointerPosition, hitResults, isTouchEvent, isInLayer);
    }

    /**
     * Returns one ViewState per View for the current composition. The View comes from a
     * composition local, and the state is looked up or created in the shared ViewState.viewMap. An
     * effect tied to that state is registered before the group is closed. Callers on the same View
     * receive the same state object while the View stays weakly reachable.
     */
    public static ViewState rememberViewState(ComposerHandle composer) {
        ComposerState composerState = (ComposerState) composer;
        // Opens a composer group that endGroup must close before the method returns. If startGroup
        // and endGroup stop matching, the composer's group structure is corrupted.
        composerState.startGroup(-1366542614);
        View view = (View) composerState.consume(AndroidCompositionLocals_androidKt.f);
        WeakHashMap map = ViewState.viewMap;
        ViewState state;
        // The lock makes the get-or-create step atomic across callers sharing the map. Without it,
        // two threads could each miss the lookup and install different ViewState objects for one
        // View. WeakHashMap is not thread-safe, which is a second reason for the lock.
        synchronized (map) {
            // One shared state per view
            Object value = map.get(view);
            if (value == null) {
                value = new ViewState(view);
                map.put(view, value);
            }
            state = (ViewState) value;
        }
        // Registers the effect with the state as its key and an EffectLambda holding the state,
        // the view and the kind value 22. This must happen inside the group opened above.
        Effects.disposableEffect(state, new EffectLambda(state, 22, view), composerState);
        // Closes the group opened by startGroup at the top of the method.
        composerState.endGroup(false);
        return state;
    }

    /**
     * Returns a new AnchorBox on each call, built only from id and index. Nothing is cached in or
     * read back from the view map.
     */
    public static final AnchorBox createAnchorBox(String id, int index) {
        WeakHashMap map = ViewState.viewMap;
        return new AnchorBox(id, index);
    }

    /**
     * Returns a LayoutBox that holds the id and all-zero box values. The index argument does not
     * affect the result.
     */
    public static final LayoutBox createLayoutBox(String id, int index) {
        WeakHashMap map = ViewState.viewMap;
        return new LayoutBox(new BoxValues(0, 0, 0, 0), id);
    }

    /**
     * Returns a rectangle starting at the zero offset and spanning size. Direction and density are
     * ignored, so equal sizes always give equal outlines.
     */
    @Override
    public ShapeOutline createSource(long size, Direction variant, ScreenDensity drmSessionManagerProvider) {
        return new RectOutline(Rects.fromSize(Offsets.ZERO, size));
    }

    @Override
    public void onSeek(long positionUs) {
    }

    /**
     * Searches depth-first for a PointerNode whose interceptsOutOfBounds is true and returns true
     * at the first one found. Only DelegateHolderNodes carrying kind bit 0x10 are expanded, and
     * only through their delegates that carry the same bit. When exactly one delegate matches, the
     * search moves to it directly. When several match, all of them go onto a lazily created stack.
     */
    @Override
    public boolean collectNodes(TreeNode node) {
        NodeVector stack = null;
        while (true) {
            int count = 0;
            // A null node ends the search with false. This happens when the starting node is null
            // or when popOrNull yields nothing.
            if (node == null) {
                return false;
            }
            if (node instanceof PointerNode) {
                if (((PointerNode) node).interceptsOutOfBounds()) {
                    return true;
                }
            } else if ((node.kindSet & 0x10) != 0 && node instanceof DelegateHolderNode) {
                // Descend into delegates of kind 0x10; extra ones go on the stack
                for (TreeNode child = ((DelegateHolderNode) node).firstDelegate; child != null; child = child.next) {
                    if ((child.kindSet & 0x10) != 0) {
                        // Example with matching delegates A, B and C. A becomes node with count 1.
                        // At B the stack is created, A is pushed, node is cleared and B is pushed.
                        // C is then pushed as well, so count ends at 3 and the loop falls through
                        // to the pop.
                        if (++count == 1) {
                            node = child;
                        } else {
                            if (stack == null) {
                                stack = new NodeVector(new TreeNode[16]);
                            }
                            // The first match is pushed only once, when the second match arrives.
                            // Clearing node afterwards keeps later matches from pushing it again.
                            if (node != null) {
                                stack.add(node);
                                node = null;
                            }
                            stack.add(child);
                        }
                    }
                }
                // With exactly one match, node already points at it, so the loop continues without
                // touching the stack. Zero or several matches fall through to popping.
                if (count == 1) {
                    continue;
                }
            }
            // Resumes from the stack. This covers other node kinds, pointer nodes that do not
            // intercept, and holders whose matches were all pushed.
            node = NodeUtils.popOrNull(stack);
        }
    }

    /**
     * Ignores all arguments and changes nothing.
     */
    public void onChanged(ListTarget layoutDirection, int endColor, int value) {
    }

    @Override
    public void onStop() {
    }

    @Override
    public long getDuration(TimelineInfo timeline) {
        // Returns -1 for every timeline, without reading it.
        return -1;
    }

    @Override
    public MediaDecoder createDecoder(FormatInfo format) {
        // Returns a fresh PassthroughDecoder whatever the format.
        return new PassthroughDecoder();
    }

    @Override
    public Constructor findMidiExtractor() throws ClassNotFoundException, NoSuchMethodException {
        // Loads the extractor by class name. Class.forName throws ClassNotFoundException when the
        // class is absent, asSubclass throws ClassCastException if it does not extend
        // ExtractorBase, and getConstructor throws NoSuchMethodException without a public
        // no-argument constructor.
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(ExtractorBase.class).getConstructor();
    }

    @Override
    public int getFlags() {
        // Reports the same flag value, 16, on every call.
        return 16;
    }

    @Override
    public Object createState() {
        // Each call returns a new, unshared StateHolder.
        return new StateHolder();
    }

    public static boolean isDalvik() {
        // Calling equals on the literal means a missing java.vm.name property, which makes
        // getProperty return null, yields false rather than an exception.
        return "Dalvik".equals(System.getProperty("java.vm.name"));
    }

    @Override
    public String toString() {
        switch (type) {
            case 12:
                return "RectangleShape";
            case 17:
                return "SharingStarted.Eagerly";
            default:
                return super.toString();
        }
    }

    /**
     * Chooses the projection an erased type parameter gets. Non-raw attributes are first replaced
     * by a copy made with ErasureAttributes.copy. Flexibility ordinal 2 projects erasedUpperBound
     * with kind 1, and ordinals 0 and 1 go on to the variance check. A parameter that does not
     * allow out projects the builtins' Nothing type. Otherwise a bound whose constructor has
     * parameters gives kind 3, and a bound without parameters gives a star projection.
     */
    public static Projection computeProjection(TypeParameter parameter, ErasureAttributes attributes,
            UpperBoundEraser eraser, TypeRef erasedUpperBound) {
        if (!attributes.isRaw) {
            attributes = ErasureAttributes.copy(attributes, 1, false, null, null, 61);
        }
        int flexibility = EnumUtils.ordinalOf(attributes.flexibility);
        // Ordinals other than 0, 1 and 2 go to throwNoBranch.
        if (flexibility != 0 && flexibility != 1) {
            if (flexibility == 2) {
                return new SimpleProjection(1, erasedUpperBound);
            }
            WhenErrors.throwNoBranch();
            return null;
        }
        int variance = parameter.getVariance();
        boolean allowsOut;
        // Variance codes 1 and 3 allow out and code 2 does not. Any other code reaches throw null,
        // which raises NullPointerException.
        if (variance != 1) {
            if (variance == 2) {
                allowsOut = false;
            } else {
                if (variance != 3) {
                    throw null;
                }
                allowsOut = true;
            }
        } else {
            allowsOut = true;
        }
        if (!allowsOut) {
            return new SimpleProjection(1, Builtins.builtInsOf(parameter).getNothingType());
        }
        Collection parameters = erasedUpperBound.getTypeConstructor().getParameters();
        // Example: an erased bound whose constructor takes one parameter gives SimpleProjection(3,
        // bound). A bound with no parameters falls through to the star projection.
        if (!parameters.isEmpty()) {
            return new SimpleProjection(3, erasedUpperBound);
        }
        return TypeHelpers.starProjection(parameter, attributes);
    }

    /**
     * Uses typeSelector to pick one type from the callable itself and the same kind of type from
     * each overridden member, in the order getOverriddenMembers yields them. It packs the context
     * arguments into a SignatureContext and delegates to resolveValueTypes. The result is the
     * enhanced type produced there.
     */
    public TypeRef buildSignature(JavaCallable callable, TypeContainer typeContainer, boolean isCovariant,
            ResolveContext context, AnnotationPosition position, TypeQualifiers qualifiers, boolean skipNullability,
            TypeFunction typeSelector) {
        SignatureContext parts = new SignatureContext(typeContainer, isCovariant, context, position, false);
        TypeRef dstType = (TypeRef) typeSelector.invoke(callable);
        Collection overridden = callable.getOverriddenMembers();
        Iterable overriddenMembers = (Iterable) overridden;
        ArrayList sources = new ArrayList<>(IterableUtils.collectionSizeOrDefault(overriddenMembers, 10));
        for (CallableMember member : (Iterable<CallableMember>) overriddenMembers) {
            sources.add((TypeRef) typeSelector.invoke(member));
        }
        return resolveValueTypes(parts, dstType, sources, qualifiers, skipNullability);
    }

    /**
     * Computes qualifiers for each indexed type position and rebuilds the type from them. Both
     * dstType and every source type are flattened with toIndexed. Position i of a source lines up
     * with position i of dstType, and index 0 is the head type. Each position merges its own
     * annotations and defaults with what the sources carry, and the resulting array feeds
     * enhanceType through a lookup.
     */
    public TypeRef resolveValueTypes(SignatureContext context, TypeRef dstType, List sources, TypeQualifiers qualifiers,
            boolean skipNullability) {
        AnnotatedOwner owner = (AnnotatedOwner) context.typeContainer;
        ResolveContext resolveContext = (ResolveContext) context.context;
        TypeOperations typeOps = TypeOperations.INSTANCE;
        boolean isCovariant = context.isCovariant;
        ArrayList dstFlags = context.toIndexed(dstType);
        ArrayList srcFlags = new ArrayList<>(IterableUtils.collectionSizeOrDefault(sources, 10));
        Iterator iterator = sources.iterator();
        while (iterator.hasNext()) {
            srcFlags.add(context.toIndexed((TypeMarker) iterator.next()));
        }
        // Only the head type is enhanced when a covariant override differs from a source
        int count;
        countKnown: {
            allEqual: {
                // Only a covariant member with at least one source can shrink the count. The
                // do-while exits as soon as a source's type is unequal to dstType, setting count
                // to 1. If every source is equal, the loop breaks out to use the full size.
                // Example: a covariant return type with two overridden members where the second
                // differs gives count 1, so only computed[0] is filled.
                if (isCovariant && !sources.isEmpty()) {
                    Iterator sourceIterator = sources.iterator();
                    TypeCheckerBase checker;
                    TypeRef source;
                    do {
                        if (!sourceIterator.hasNext()) {
                            break allEqual;
                        }
                        TypeMarker next = (TypeMarker) sourceIterator.next();
                        checker = (TypeCheckerBase) ((ResolverComponents) resolveContext.components).typeChecker;
                        source = (TypeRef) next;
                    } while (((TypeCheckerImpl) checker).equalTypes(dstType, source));
                    count = 1;
                    break countKnown;
                }
            }
            count = dstFlags.size();
        }
        // Positions beyond count get no entry, so the lookup only sees the first count qualifiers.
        JavaQualifiers[] computed = new JavaQualifiers[count];
        for (int index = 0; index < count; index++) {
            TypeAndDefaults entry = (TypeAndDefaults) dstFlags.get(index);
            AnnotationPosition position = (AnnotationPosition) context.position;
            TypeMarker type = entry.type;
            TypeParameter typeParameter = entry.typeParameter;
            Nullability forceFlexibility = Nullability.FORCE_FLEXIBILITY;
            Nullability nullable = Nullability.NULLABLE;
            Nullability notNull = Nullability.NOT_NULL;
            Mutability mutable = Mutability.MUTABLE;
            Mutability readOnly = Mutability.READ_ONLY;
            JavaQualifiers own;
            ownQualifiers: {
                // A typeless entry whose type parameter has variance 0 reaches throw null. When
                // its variance maps to code 1, the entry gets empty qualifiers. A typeless entry
                // without a type parameter maps to code 0 and continues with no annotations.
                if (type == null) {
                    int varianceCode;
                    if (typeParameter != null) {
                        int variance = typeParameter.getVariance();
                        if (variance == 0) {
                            throw null;
                        }
                        varianceCode = VarianceMapper.varianceCode(variance);
                    } else {
                        varianceCode = 0;
                    }
                    if (varianceCode == 1) {
                        own = JavaQualifiers.NONE;
                        break ownQualifiers;
                    }
                }
                // An entry without an enclosing type parameter is the head type. Only the head
                // type also sees the owner's annotations and uses the context position for
                // defaults.
                boolean isHeadType = typeParameter == null;
                Iterable emptyList = EmptyIterables.INSTANCE;
                Iterable annotations;
                if (type != null) {
                    annotations = ((TypeRef) type).getAnnotations();
                } else {
                    annotations = emptyList;
                }
                TypeConstructorRef constructor;
                TypeParameter ownTypeParameter;
                // ownTypeParameter is set when the type's own constructor refers to a type
                // parameter. It drives the definitely-not-null decisions below.
                if (type != null && (constructor = typeOps.typeConstructorOf(type)) != null) {
                    ownTypeParameter = TypeParameterLookup.getTypeParameter(constructor);
                } else {
                    ownTypeParameter = null;
                }
                boolean isBounds = position == AnnotationPosition.TYPE_PARAMETER_BOUNDS;
                if (isHeadType) {
                    Iterable ownerAnnotations;
                    if (owner == null || (ownerAnnotations = owner.getAnnotations()) == null) {
                        ownerAnnotations = emptyList;
                    }
                    // The owner's annotations come first, so a field, parameter or method
                    // annotation is scanned ahead of the type's own annotations.
                    annotations = CollectionUtils.plus(ownerAnnotations, annotations);
                }
                Iterator annotationIterator = annotations.iterator();
                Mutability mutability = null;
                // Names matching neither set are skipped. Repeating the same kind keeps it.
                // Example: read-only twice gives READ_ONLY, while read-only then mutable gives
                // null.
                while (annotationIterator.hasNext()) {
                    QualifiedName name = AnnotationResolver.fqNameOf(annotationIterator.next());
                    Mutability found;
                    if (AnnotationNames.READ_ONLY.contains(name)) {
                        found = readOnly;
                    } else {
                        if (!AnnotationNames.MUTABLE.contains(name)) {
                            continue;
                        }
                        found = mutable;
                    }
                    if (mutability == null || mutability == found) {
                        mutability = found;
                        continue;
                    }
                    // Conflicting mutability annotations cancel each other
                    mutability = null;
                    break;
                }
                AnnotationResolver resolver = (AnnotationResolver) ((ResolverComponents) resolveContext.components).annotationResolver;
                QualifierLambda defaultCheck = new QualifierLambda(context, 1, entry);
                NullabilityHint foundHint = null;
                // Each annotation gets a nullability hint, either directly or through its
                // nickname. A nickname hint is used only when the migration status, or failing
                // that the global jsr305 level, is not IGNORE. At WARN level the copy is marked as
                // a warning.
                for (Object annotation : annotations) {
                    NullabilityHint hint = resolver.qualifierOf(annotation, (Boolean) defaultCheck.invoke(annotation));
                    if (hint == null) {
                        Object nickname = resolver.resolveNickname(annotation);
                        if (nickname != null) {
                            StrictnessLevel level = resolver.migrationStatus(annotation);
                            if (level == null) {
                                level = resolver.settings.jsr305State.globalLevel;
                            }
                            if (level == StrictnessLevel.IGNORE) {
                                hint = null;
                            } else {
                                NullabilityHint nicknameHint = resolver.qualifierOf(nickname, (Boolean) defaultCheck.invoke(nickname));
                                if (nicknameHint != null) {
                                    hint = NullabilityHint.copyWith(nicknameHint, null, level == StrictnessLevel.WARN, 1);
                                } else {
                                    hint = null;
                                }
                            }
                        } else {
                            hint = null;
                        }
                    }
                    // Merges hints in order. Null and equal hints are skipped. A warning hint
                    // never displaces a strict one, and a strict hint replaces a warning one. Two
                    // differing hints of the same strictness conflict, so no annotated nullability
                    // is used. Example: strict NOT_NULL then strict NULLABLE leaves foundHint
                    // null.
                    if (foundHint != null) {
                        boolean foundIsWarning = foundHint.isForWarningOnly;
                        if (hint == null || hint.equals(foundHint)) {
                            continue;
                        }
                        boolean hintIsWarning = hint.isForWarningOnly;
                        if (hintIsWarning && !foundIsWarning) {
                            continue;
                        }
                        if (hintIsWarning || !foundIsWarning) {
                            foundHint = null;
                            break;
                        }
                    }
                    foundHint = hint;
                }
                // An annotated hint takes priority over all defaults. It is marked
                // definitely-not-null only when it says NOT_NULL and the type itself is a type
                // parameter.
                if (foundHint != null) {
                    Nullability annotated = foundHint.nullability;
                    own = new JavaQualifiers(annotated, mutability, annotated == notNull && ownTypeParameter != null,
                            foundHint.isForWarningOnly);
                    break ownQualifiers;
                }
                // Non-head entries outside bounds look up the TYPE_USE default. The head and
                // bounds entries use the context position.
                AnnotationPosition defaultPosition = !isHeadType && !isBounds ? AnnotationPosition.TYPE_USE : position;
                DefaultQualifierMap defaults = entry.defaults;
                DefaultQualifier defaultQualifier;
                if (defaults != null) {
                    defaultQualifier = (DefaultQualifier) defaults.byPosition.get(defaultPosition);
                } else {
                    defaultQualifier = null;
                }
                NullabilityHint boundsHint;
                if (ownTypeParameter != null) {
                    boundsHint = SignatureContext.boundsNullability(ownTypeParameter);
                } else {
                    boundsHint = null;
                }
                NullabilityHint defaultHint;
                // The bound of the type's own type parameter outranks the default qualifier. A
                // copy of its hint with NOT_NULL becomes the default hint.
                if (boundsHint != null) {
                    defaultHint = NullabilityHint.copyWith(boundsHint, notNull, false, 2);
                } else if (defaultQualifier != null) {
                    defaultHint = defaultQualifier.qualifier;
                } else {
                    defaultHint = null;
                }
                // Definitely-not-null holds when that bound is NOT_NULL, or when a type-parameter
                // type has a default qualifier marked definitelyNotNull.
                boolean ownDefinitelyNotNull = (boundsHint != null ? boundsHint.nullability : null) == notNull
                        || ownTypeParameter != null && defaultQualifier != null && defaultQualifier.definitelyNotNull;
                NullabilityHint parameterHint;
                // A NULLABLE bound on the enclosing type parameter is turned into
                // FORCE_FLEXIBILITY before it is compared with the default.
                if (typeParameter != null && (parameterHint = SignatureContext.boundsNullability(typeParameter)) != null) {
                    if (parameterHint.nullability == nullable) {
                        parameterHint = NullabilityHint.copyWith(parameterHint, forceFlexibility, false, 2);
                    }
                } else {
                    parameterHint = null;
                }
                if (parameterHint != null) {
                    Nullability parameterNullability = parameterHint.nullability;
                    if (defaultHint != null) {
                        Nullability defaultNullability = defaultHint.nullability;
                        boolean defaultIsWarning = defaultHint.isForWarningOnly;
                        boolean parameterIsWarning = parameterHint.isForWarningOnly;
                        // The parameter hint wins when it is strict and the default is a warning.
                        // It loses when it is a warning and the default is strict. At equal
                        // strictness it wins only if its nullability compares greater than the
                        // default's in enum order.
                        if ((!parameterIsWarning || defaultIsWarning) && (!parameterIsWarning && defaultIsWarning
                                || parameterNullability.compareTo(defaultNullability) >= 0
                                && parameterNullability.compareTo(defaultNullability) > 0)) {
                            defaultHint = parameterHint;
                        }
                    } else {
                        defaultHint = parameterHint;
                    }
                }
                // With no hint at all, nullability stays null, and only mutability and
                // definitely-not-null carry information.
                own = new JavaQualifiers(defaultHint != null ? defaultHint.nullability : null, mutability,
                        ownDefinitelyNotNull, defaultHint != null && defaultHint.isForWarningOnly);
            }
            // Sources whose indexed list is too short for this position, or whose entry has no
            // type, contribute nothing.
            ArrayList sourceQualifiers = new ArrayList<>();
            for (List sourceFlags : (ArrayList<List>) srcFlags) {
                TypeAndDefaults sourceEntry = (TypeAndDefaults) CollectionUtils.getOrNull(index, sourceFlags);
                TypeMarker sourceType;
                JavaQualifiers fromSource;
                if (sourceEntry != null && (sourceType = sourceEntry.type) != null) {
                    // Nullability taken from the enhancement, rather than read directly from the
                    // type, is marked as a warning through sourceNullability != direct. When both
                    // are null, the flag stays false.
                    Nullability direct = SignatureContext.nullabilityOf(sourceType);
                    Nullability sourceNullability;
                    if (direct == null) {
                        TypeRef enhancement = EnhancementUtils.getEnhancement((TypeRef) sourceType);
                        if (enhancement != null) {
                            sourceNullability = SignatureContext.nullabilityOf(enhancement);
                        } else {
                            sourceNullability = null;
                        }
                    } else {
                        sourceNullability = direct;
                    }
                    String prefix = CollectionMappings.prefix;
                    TypeRef lower = typeOps.lowerBound(sourceType);
                    TypeCheckerRef defaultChecker = TypeHelpers.defaultChecker;
                    ClassifierRef lowerClassifier = lower.getTypeConstructor().getDescriptor();
                    ClassRef lowerClass;
                    if (lowerClassifier instanceof ClassRef) {
                        lowerClass = (ClassRef) lowerClassifier;
                    } else {
                        lowerClass = null;
                    }
                    UnsafeName lowerName = lowerClass != null ? DescriptorNames.fullNameOf(lowerClass) : null;
                    Mutability sourceMutability;
                    // A lower bound named in the read-only-to-mutable map means READ_ONLY.
                    // Otherwise an upper bound named in the mutable-to-read-only map means
                    // MUTABLE. Anything else leaves mutability unknown.
                    if (CollectionMappings.readOnlyToMutable.containsKey(lowerName)) {
                        sourceMutability = readOnly;
                    } else {
                        ClassifierRef upperClassifier = typeOps.upperBound(sourceType).getTypeConstructor().getDescriptor();
                        ClassRef upperClass;
                        if (upperClassifier instanceof ClassRef) {
                            upperClass = (ClassRef) upperClassifier;
                        } else {
                            upperClass = null;
                        }
                        UnsafeName upperName = upperClass != null ? DescriptorNames.fullNameOf(upperClass) : null;
                        sourceMutability = CollectionMappings.mutableToReadOnly.containsKey(upperName) ? mutable : null;
                    }
                    boolean notNullType = typeOps.isNotNullType(sourceType)
                            || ((TypeRef) sourceType).unwrap() instanceof NotNullType;
                    fromSource = new JavaQualifiers(sourceNullability, sourceMutability, notNullType,
                            sourceNullability != direct);
                } else {
                    fromSource = null;
                }
                if (fromSource != null) {
                    sourceQualifiers.add(fromSource);
                }
            }
            boolean isCovariantHead;
            // The covariant flag matters only for index 0. Nested positions are combined without
            // it.
            if (index == 0 && isCovariant) {
                isCovariantHead = true;
            } else {
                isCovariantHead = false;
            }
            // The head of a vararg parameter is never given NULLABLE; the check is applied further
            // down.
            boolean isVarargHead = index == 0 && owner instanceof ValueParameter
                    && ((ValueParameter) owner).varargElementType != null;
            Nullability ownNullability = own.nullability;
            ArrayList strictNullabilities = new ArrayList<>();
            // Only non-warning source nullabilities count toward the strict result.
            for (JavaQualifiers sourceQualifier : (ArrayList<JavaQualifiers>) sourceQualifiers) {
                Nullability strict;
                if (sourceQualifier.isWarning) {
                    strict = null;
                } else {
                    strict = sourceQualifier.nullability;
                }
                if (strict != null) {
                    strictNullabilities.add(strict);
                }
            }
            Set strictSet = CollectionUtils.toSet(strictNullabilities);
            Nullability ownStrict;
            if (own.isWarning) {
                ownStrict = null;
            } else {
                ownStrict = ownNullability;
            }
            Nullability strictResult;
            // An own FORCE_FLEXIBILITY that is not a warning wins outright. Otherwise the selector
            // chooses between NOT_NULL and NULLABLE from the strict sources, the own strict value
            // and the covariant-head flag.
            if (ownStrict == forceFlexibility) {
                strictResult = forceFlexibility;
            } else {
                strictResult = (Nullability) QualifierSelector.select(strictSet, notNull, nullable, ownStrict, isCovariantHead);
            }
            // When the strict pass decides nothing, warning-level sources are also considered. An
            // own FORCE_FLEXIBILITY then skips the selection and keeps FORCE_FLEXIBILITY as the
            // result.
            Nullability result = forceFlexibility;
            if (strictResult == null) {
                ArrayList allNullabilities = new ArrayList<>();
                for (JavaQualifiers sourceQualifier : (ArrayList<JavaQualifiers>) sourceQualifiers) {
                    Nullability sourceNullability = sourceQualifier.nullability;
                    if (sourceNullability != null) {
                        allNullabilities.add(sourceNullability);
                    }
                }
                Set allSet = CollectionUtils.toSet(allNullabilities);
                if (ownNullability != forceFlexibility) {
                    result = (Nullability) QualifierSelector.select(allSet, notNull, nullable, ownNullability, isCovariantHead);
                }
            } else {
                result = strictResult;
            }
            ArrayList mutabilities = new ArrayList<>();
            for (JavaQualifiers sourceQualifier : (ArrayList<JavaQualifiers>) sourceQualifiers) {
                Mutability sourceMutability = sourceQualifier.mutability;
                if (sourceMutability != null) {
                    mutabilities.add(sourceMutability);
                }
            }
            // Mutability is chosen the same way from the sources and the own value, with no
            // strict/warning split.
            Mutability resultMutability = (Mutability) QualifierSelector.select(CollectionUtils.toSet(mutabilities),
                    mutable, readOnly, own.mutability, isCovariantHead);
            Nullability finalNullability;
            // Nullability is dropped entirely when skipNullability is set, or when a vararg head
            // would otherwise become NULLABLE.
            if (result != null && !skipNullability && (!isVarargHead || result != nullable)) {
                finalNullability = result;
            } else {
                finalNullability = null;
            }
            boolean definitelyNotNull = false;
            // Definitely-not-null survives only on a NOT_NULL result, taken from the own
            // qualifiers or from any one source.
            if (finalNullability == notNull) {
                if (own.definitelyNotNull) {
                    definitelyNotNull = true;
                } else {
                    for (JavaQualifiers sourceQualifier : (ArrayList<JavaQualifiers>) sourceQualifiers) {
                        if (sourceQualifier.definitelyNotNull) {
                            definitelyNotNull = true;
                            break;
                        }
                    }
                }
            }
            // A result that differs from the strict-only result came from warning-level data.
            // Example: strictResult null with result NOT_NULL gives a warning qualifier.
            boolean isWarning = finalNullability != null && strictResult != result;
            computed[index] = new JavaQualifiers(finalNullability, resultMutability, definitelyNotNull, isWarning);
        }
        // The lookup pairs the given qualifiers with the computed array, and enhanceType walks the
        // type from position 0.
        QualifierLambda qualifierLookup = new QualifierLambda(qualifiers, 0, computed);
        boolean skipRawTypeArguments = context.skipRawTypeArguments;
        return (TypeRef) EnhancementBuilder.enhanceType(dstType.unwrap(), qualifierLookup, 0, skipRawTypeArguments).result;
    }

    /**
     * Returns one entry per input element, in the same order. Elements that are not JavaCallables,
     * and callables needing no change, are added as they are; the others are replaced by the
     * result of enhance with recomputed receiver, parameter and return types.
     */
    public ArrayList mapAnnotations(ResolveContext context, Collection elements) {
        TypeSelectors typePredicate = TypeSelectors.TYPE_PREDICATE;
        Iterable members = (Iterable) elements;
        ArrayList destination = new ArrayList<>(IterableUtils.collectionSizeOrDefault(members, 10));
        for (CallableMember member : (Iterable<CallableMember>) members) {
            enhance: {
                if (member instanceof JavaCallable) {
                    JavaCallable callable = (JavaCallable) member;
                    // A kind-2 callable whose original overrides exactly one member is added
                    // unchanged.
                    if (callable.getKind() != 2 || callable.getOriginal().getOverriddenMembers().size() != 1) {
                        // The member's annotations are extended with those of a lazy containing
                        // class. The member's own annotations come first and each class annotation
                        // is wrapped as a LazyAnnotation.
                        ClassifierRef container = DescriptorLookups.findContainingClassifier(member);
                        AnnotationList annotations;
                        if (container == null) {
                            annotations = ((AnnotatedBase) member).getAnnotations();
                        } else {
                            LazyClassMember lazyClass;
                            if (container instanceof LazyClassMember) {
                                lazyClass = (LazyClassMember) container;
                            } else {
                                lazyClass = null;
                            }
                            List classAnnotations;
                            if (lazyClass != null) {
                                classAnnotations = (List) lazyClass.annotationsLazy.getValue();
                            } else {
                                classAnnotations = null;
                            }
                            if (classAnnotations != null && !classAnnotations.isEmpty()) {
                                ArrayList lazyAnnotations = new ArrayList<>(IterableUtils.collectionSizeOrDefault(classAnnotations, 10));
                                for (AnnotationSource annotation : (List<AnnotationSource>) classAnnotations) {
                                    lazyAnnotations.add(new LazyAnnotation(annotation, context, true));
                                }
                                ArrayList combined = CollectionUtils.plus(((AnnotatedBase) member).getAnnotations(), lazyAnnotations);
                                annotations = combined.isEmpty() ? EmptyAnnotationsHolder.EMPTY : new MergedAnnotations(0, combined);
                            } else {
                                annotations = ((AnnotatedBase) member).getAnnotations();
                            }
                        }
                        ResolveContext memberContext = ContextUtils.withAnnotations(context, annotations);
                        // A property's non-default getter carries the annotations
                        CallableMember annotationSource;
                        if (member instanceof PropertyMember) {
                            Accessor getter = ((PropertyMember) member).getterAccessor;
                            annotationSource = getter;
                            if (annotationSource == null || getter.isDefault) {
                                annotationSource = member;
                            }
                        } else {
                            annotationSource = member;
                        }
                        ReceiverParameter receiver = callable.getReceiverParameter();
                        AnnotationPosition valueParameterPosition = AnnotationPosition.VALUE_PARAMETER;
                        TypeContainer typeContainer;
                        TypeRef receiverType;
                        // The receiver type is rebuilt from the value parameter that the function
                        // stores under VALUE_PARAMETER_KEY. Its annotations narrow the context
                        // when it exists.
                        if (receiver != null) {
                            TypeContainer function;
                            if (annotationSource instanceof FunctionMember) {
                                function = (FunctionMember) annotationSource;
                            } else {
                                function = null;
                            }
                            ValueParameter receiverParameter;
                            if (function != null) {
                                receiverParameter = (ValueParameter) function.getUserData(JavaMethodMember.VALUE_PARAMETER_KEY);
                            } else {
                                receiverParameter = null;
                            }
                            TypeSelectors receiverSelector = TypeSelectors.RECEIVER_TYPE;
                            ResolveContext receiverContext = receiverParameter != null
                                    ? ContextUtils.withAnnotations(memberContext, receiverParameter.getAnnotations())
                                    : memberContext;
                            typeContainer = annotationSource;
                            receiverType = buildSignature(callable, receiverParameter, false, receiverContext,
                                    valueParameterPosition, null, false, receiverSelector);
                        } else {
                            typeContainer = annotationSource;
                            receiverType = null;
                        }
                        JavaMethodMember method;
                        if (member instanceof JavaMethodMember) {
                            method = (JavaMethodMember) member;
                        } else {
                            method = null;
                        }
                        // A signature built from the containing class and the method's JVM
                        // descriptor selects predefined qualifiers for parameters and the return
                        // type.
                        PredefinedSignature predefined;
                        if (method != null) {
                            DeclarationOwner declarationOwner = method.getContainingDeclaration();
                            String signature = SignatureBuilder.signature((ClassRef) declarationOwner,
                                    JvmDescriptors.computeDescriptor(method, 3));
                            predefined = (PredefinedSignature) PredefinedSignatures.BY_SIGNATURE.get(signature);
                        } else {
                            predefined = null;
                        }
                        if (predefined != null) {
                            predefined.parameterQualifiers.size();
                            callable.getValueParameters().size();
                        }
                        boolean hasErasedParameters;
                        // Parameters are marked erased only at STRICT level for the current
                        // version. They are then built with skipNullability, so their nullability
                        // is dropped.
                        if (StrictnessLevels.levelResolver.invoke(KotlinVersions.CURRENT) == StrictnessLevel.STRICT) {
                            if (member instanceof FunctionMember
                                    && ShapeOutline.areEqual(member.getUserData(JavaMethodMember.ERASED_PARAMETERS_KEY), Boolean.TRUE)) {
                                hasErasedParameters = true;
                            } else {
                                hasErasedParameters = false;
                            }
                        } else {
                            hasErasedParameters = false;
                        }
                        Iterable valueParameters = typeContainer.getValueParameters();
                        ArrayList parameterTypes = new ArrayList<>(IterableUtils.collectionSizeOrDefault(valueParameters, 10));
                        for (ValueParameter parameter : (Iterable<ValueParameter>) valueParameters) {
                            TypeQualifiers parameterQualifiers;
                            // Qualifiers are matched by parameter.index, and an index beyond the
                            // predefined list gives null.
                            if (predefined != null) {
                                ArrayList allParameterQualifiers = predefined.parameterQualifiers;
                                parameterQualifiers = (TypeQualifiers) CollectionUtils.getOrNull(parameter.index, allParameterQualifiers);
                            } else {
                                parameterQualifiers = null;
                            }
                            ParameterTypeLambda parameterSelector = new ParameterTypeLambda(parameter, 8);
                            parameterTypes.add(buildSignature(callable, parameter, false,
                                    parameter != null ? ContextUtils.withAnnotations(memberContext, parameter.getAnnotations()) : memberContext,
                                    valueParameterPosition, parameterQualifiers, hasErasedParameters, parameterSelector));
                        }
                        JavaFieldMember field;
                        if (member instanceof JavaFieldMember) {
                            field = (JavaFieldMember) member;
                        } else {
                            field = null;
                        }
                        // The return type is built covariantly. Java fields use the FIELD position
                        // and everything else uses METHOD_RETURN_TYPE.
                        TypeRef returnType = buildSignature(callable, typeContainer, true, memberContext,
                                field != null && FieldUtils.isJavaField(field) ? AnnotationPosition.FIELD : AnnotationPosition.METHOD_RETURN_TYPE,
                                predefined != null ? predefined.returnQualifiers : null, false, TypeSelectors.RETURN_TYPE);
                        TypeRef originalReturnType = callable.getReturnType();
                        boolean containsMarked;
                        // Enhancement info is attached only when the return type, the receiver
                        // type or some parameter type contains a type matching TYPE_PREDICATE.
                        if (!TypeHelpers.contains(originalReturnType, typePredicate, null)) {
                            ReceiverParameter originalReceiver = callable.getReceiverParameter();
                            if (originalReceiver != null ? !TypeHelpers.contains(originalReceiver.getType(), typePredicate, null) : true) {
                                List originalParameters = callable.getValueParameters();
                                containsMarked = false;
                                for (Object originalParameter : originalParameters) {
                                    TypeRef parameterType = ((ValueParameter) originalParameter).getType();
                                    if (TypeHelpers.contains(parameterType, typePredicate, null)) {
                                        containsMarked = true;
                                        break;
                                    }
                                }
                            } else {
                                containsMarked = true;
                            }
                        } else {
                            containsMarked = true;
                        }
                        EnhancementInfo enhancementInfo;
                        if (containsMarked) {
                            DefaultEntry defaultEntry = Defaults.DEFAULT_ENTRY;
                            QualifierBox qualifierBox = new QualifierBox();
                            enhancementInfo = new EnhancementInfo(defaultEntry, qualifierBox);
                        } else {
                            enhancementInfo = null;
                        }
                        // When no type was rebuilt and no enhancement info exists, the member is
                        // kept as it is.
                        if (receiverType == null && returnType == null) {
                            boolean anyParameterType = false;
                            for (Object parameterType : parameterTypes) {
                                if ((TypeRef) parameterType != null) {
                                    anyParameterType = true;
                                    break;
                                }
                            }
                            if (!anyParameterType && enhancementInfo == null) {
                                break enhance;
                            }
                        }
                        // Positions that were not rebuilt fall back to the callable's original
                        // types, so enhance receives a full signature.
                        if (receiverType == null) {
                            ReceiverParameter originalReceiver = callable.getReceiverParameter();
                            receiverType = originalReceiver != null ? originalReceiver.getType() : null;
                        }
                        ArrayList enhancedParameterTypes = new ArrayList<>(IterableUtils.collectionSizeOrDefault(parameterTypes, 10));
                        int parameterIndex = 0;
                        for (Object item : parameterTypes) {
                            int nextIndex = parameterIndex + 1;
                            // A negative index can only come from int overflow after more than
                            // Integer.MAX_VALUE parameters.
                            if (parameterIndex < 0) {
                                ShapeOutline.throwIndexOverflow();
                                throw null;
                            }
                            TypeRef parameterType = (TypeRef) item;
                            if (parameterType == null) {
                                parameterType = ((ValueParameter) callable.getValueParameters().get(parameterIndex)).getType();
                            }
                            enhancedParameterTypes.add(parameterType);
                            parameterIndex = nextIndex;
                        }
                        if (returnType == null) {
                            returnType = callable.getReturnType();
                        }
                        member = callable.enhance(receiverType, enhancedParameterTypes, returnType, enhancementInfo);
                    }
                }
            }
            destination.add(member);
        }
        return destination;
    }

    /**
     * Drops HTTP_1_0 and maps the remaining protocols to their names, keeping input order. An
     * empty list, or one holding only HTTP_1_0, gives an empty result.
     */
    public static ArrayList protocolNames(List protocols) {
        ArrayList filtered = new ArrayList<>();
        Iterator iterator = protocols.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if ((HttpProtocol) item != HttpProtocol.HTTP_1_0) {
                filtered.add(item);
            }
        }
        ArrayList names = new ArrayList<>(IterableUtils.collectionSizeOrDefault(filtered, 10));
        for (HttpProtocol protocol : (ArrayList<HttpProtocol>) filtered) {
            names.add(protocol.protocolName);
        }
        return names;
    }

    /**
     * HTTP_1_0 is excluded through protocolNames. For example, a single 8-character name encodes
     * as 9 bytes.
     */
    public static byte[] encodeProtocols(List protocols) throws EOFException {
        ByteSink buffer = new ByteSink();
        // Each name is written as a length byte followed by its UTF-8 text
        for (String name : (ArrayList<String>) protocolNames(protocols)) {
            buffer.writeByte(name.length());
            buffer.writeUtf8(name);
        }
        // Reads back the whole buffer, everything written so far, as one array.
        return buffer.readByteArray(buffer.size);
    }
}
