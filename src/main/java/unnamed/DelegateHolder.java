/*
 * Gathers many unrelated callbacks behind one object whose single field, target, is cast to
 * whatever type each method needs. That type may be a list collecting path nodes, an image loader,
 * a Room query, a class loader, a view, a drawing scope, and more. The constructor used decides
 * what target holds, so callers must only invoke methods matching that type, or the cast throws
 * ClassCastException. Most visitor methods return null or route to visitCall, and the CopyBuilder
 * methods return this unchanged. getInstance keeps one shared instance in a static field, created
 * under the class lock.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class DelegateHolder implements DeclarationVisitor, NeighborProvider, CopyBuilder, ImageTarget, RemoteCall, SqlQuery, PositionMapper, ItemSource, VisitorBase, QuerySource {
	public static final Object lock = new Object();

	/**
	 * Shared instance created lazily by getInstance; it is read and written only inside
	 * synchronized blocks on DelegateHolder.class.
	 */
	public static DelegateHolder instance;

	/**
	 * The delegate that every method casts to its own type; it stays null after the no-argument
	 * constructor until something such as getInstance assigns it.
	 */
	public Object target;

	/**
	 * Reads the keyset name, preference file name and stored keyset from the builder, and rejects
	 * a null keyset name before any preferences are opened. Without a file name the default shared
	 * preferences are opened; otherwise the named file is opened in private mode (0).
	 */
	public DelegateHolder(KeysetBuilder builder) {
		Context context = (Context) builder.context;
		String keysetName = (String) builder.keysetName;
		String prefFileName = (String) builder.prefFileName;
		if (keysetName == null) {
			Checks.illegalArgument("keysetName cannot be null");
			throw null;
		}

		Context applicationContext = context.getApplicationContext();
		if (prefFileName == null) {
			PreferenceManager.getDefaultSharedPreferences(applicationContext).edit();
		} else {
			applicationContext.getSharedPreferences(prefFileName, 0).edit();
		}

		this.target = (StoredKeyset) builder.storedKeyset;
	}

	/**
	 * Wraps a memory-cached bitmap in a successful load result. The bitmap becomes a
	 * BitmapDrawable using the request context's resources, and the disk cache key and sampled
	 * flag come from the entry's extras. The origin is always the memory cache. Extras of the
	 * wrong type count as absent, so a missing sampled flag means false.
	 */
	public static LoadSuccess buildResult(InterceptorChain chain, ImageRequest request, CacheKey cached, CacheEntry cacheValue) {
		Bitmap bitmap = cacheValue.bitmap;
		Resources resources = request.context.getResources();
		BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
		Map extras = cacheValue.extras;
		Object diskCacheValue = extras.get("coil#disk_cache_key");
		String diskCacheKey = null;
		if (diskCacheValue instanceof String) {
			diskCacheKey = (String) diskCacheValue;
		}

		Object sampledValue = extras.get("coil#is_sampled");
		Boolean sampled = null;
		if (sampledValue instanceof Boolean) {
			sampled = (Boolean) sampledValue;
		}

		boolean isSampled;
		if (sampled != null) {
			isSampled = sampled;
		} else {
			isSampled = false;
		}

		Bitmap.Config[] validConfigs = ImageUtils.validTransformationConfigs;
		boolean placeholderCached;
		// A null chain gives false rather than failing.
		if (chain != null && chain.isPlaceholderCached) {
			placeholderCached = true;
		} else {
			placeholderCached = false;
		}

		DataOrigin origin = DataOrigin.MEMORY_CACHE;
		return new LoadSuccess(drawable, request, origin, cached, diskCacheKey, isSampled, placeholderCached);
	}

	/**
	 * Creates the shared instance on the first call. The shared ContextDelegate is reused if it
	 * already exists, and GpidInitializer.init runs only during that first creation. Later calls
	 * return the same instance and ignore their context.
	 */
	public static final DelegateHolder getInstance(Context context) {
		DelegateHolder result;
		synchronized (DelegateHolder.class) {
			if (DelegateHolder.instance == null) {
				DelegateHolder holder = new DelegateHolder();
				if (ContextDelegate.shared == null) {
					ContextDelegate.shared = new ContextDelegate(context, 23);
				}
				holder.target = ContextDelegate.shared;
				GpidInitializer.init(context);
				DelegateHolder.instance = holder;
			}
			result = DelegateHolder.instance;
		}
		return result;
	}

	@Override
	public CopyBuilder withPaint(NameValue p) {
		return this;
	}

	@Override
	public void writeArguments(SqlProgram out) {
		RoomQuery query = (RoomQuery) this.target;
		int length = query.bindingTypes.length;

		// The loop starts at 1, so slot 0 of every array is never bound.
		for (int index = 1; index < length; ++index) {
			int type = query.bindingTypes[index];
			if (type != 1) {
				if (type != 2) {
					if (type != 3) {
						if (type != 4) {
							if (type == 5) {
								out.bindNull(index);
							}
						} else {
							byte[] blob = query.blobBindings[index];
							out.bindBlob(index, blob);
						}
					} else {
						String value = query.stringBindings[index];
						out.bindString(value, index);
					}
				} else {
					out.bindDouble(query.doubleBindings[index], index);
				}
			} else {
				out.bindLong(query.longBindings[index], index);
			}
		}
	}

	@Override
	public Object visitOther(ClassDescriptorRef descriptor, Object data) {
		return null;
	}

	@Override
	public CopyBuilder withClip(ModalityValue clip) {
		return this;
	}

	@Override
	public Object visitDefault(TypeAliasRef typeAlias, Object data) {
		return null;
	}

	/**
	 * A fill rule of 0 throws (a NullPointerException, since null is thrown); any other value
	 * returns the builder unchanged.
	 */
	@Override
	public CopyBuilder setFillRule(int fillRule) {
		if (fillRule != 0) {
			return this;
		} else {
			throw null;
		}
	}

	@Override
	public Object visitChild(ConstructorRef constructor, Object data) {
		return this.visitCall(constructor, data);
	}

	@Override
	public CopyBuilder asBuilder() {
		return this;
	}

	/**
	 * Appends an arc node to the target list with its third and fourth node arguments fixed at 0
	 * and false; only the radii, sweep flag and end point come from the caller.
	 */
	public void arcTo(float horizontalRadius, float verticalRadius, float x, float y, boolean positiveArc) {
		((ArrayList) this.target).add(new ArcNode(horizontalRadius, verticalRadius, 0.0F, false, positiveArc, x, y));
	}

	/**
	 * Appends the single shared CloseNode instead of a new node, so the list can hold the same
	 * object several times.
	 */
	public void close() {
		((ArrayList) this.target).add(CloseNode.INSTANCE);
	}

	public void cubicTo(float g1, float g2, float g3, float f1, float f2, float f3) {
		((ArrayList) this.target).add(new CubicNode(g1, g2, g3, f1, f2, f3));
	}

	public void relativeCubicTo(float f1, float f2, float f3, float g1, float g2, float g3) {
		((ArrayList) this.target).add(new RelativeCubicNode(f1, f2, f3, g1, g2, g3));
	}

	/**
	 * Turns a class id into a binary name for Class.forName. Nested-class dots become $, and the
	 * package prefix is added unless the package is the root. For example, package a.b with
	 * relative name Outer.Inner becomes a.b.Outer$Inner.
	 */
	public LookupResult resolveClass(ClassIdRef classId, TypeTableRef typeTable) {
		String className = classId.getRelativeClassName().asString().replace('.', '$');
		if (!classId.getPackageFqName().isRoot()) {
			className = classId.getPackageFqName() + "." + className;
		}

		ClassLoader classLoader = (ClassLoader) this.target;
		LookupResult result = null;
		Class found = null;
		// The class is loaded without running its static initializer; a missing class, or a null
		// from the factory, leaves the result null.
		try {
			found = Class.forName(className, false, classLoader);
		} catch (ClassNotFoundException e) {
			// the class is not available from this loader
		}

		if (found != null) {
			KotlinClassRef kotlinClass = KotlinClassFactory.create(found);
			if (kotlinClass != null) {
				result = new LookupResult(kotlinClass, 12);
			}
		}

		return result;
	}

	/**
	 * Returns a memory cache entry only when memory reads are enabled for the request and the
	 * cached bitmap fits the requested size; otherwise it returns null. The strong cache is
	 * checked first, then the weak cache's list for the key, taking the first entry whose bitmap
	 * is still reachable.
	 */
	public CacheEntry getCachedBitmap(ImageRequest request, CacheKey cacheKey, ImageSize size, ScaleMode scale) {
		if (request.memoryCachePolicy.readEnabled) {
			MemoryCacheImpl memoryCache = (MemoryCacheImpl) ((ImageLoaderImpl) this.target).memoryCache.getValue();
			CacheEntry memCacheValue;
			l1:
			{
				if (memoryCache != null) {
					memCacheValue = memoryCache.strongCache.get(cacheKey);
					if (memCacheValue == null) {
						WeakCache weakCache = memoryCache.weakCache;
						// The scan and the cleanup counter are both handled under the weak cache's
						// own lock.
						synchronized (weakCache) {
							List entries = (ArrayList) ((LinkedHashMap) weakCache.cache).get(cacheKey);
							if (entries != null) {
								int count = entries.size();
								int index = 0;
								while (true) {
									if (index >= count) {
										memCacheValue = null;
										break;
									}
									WeakEntry entry = (WeakEntry) entries.get(index);
									Bitmap bitmap = (Bitmap) entry.bitmap.get();
									if (bitmap != null) {
										memCacheValue = new CacheEntry(bitmap, entry.extras);
									} else {
										memCacheValue = null;
									}
									if (memCacheValue != null) {
										break;
									}
									index++;
								}
								// The counter is compared before it is incremented, so a value of
								// 10 triggers cleanup and leaves the counter at 11 unless cleanUp
								// changes it.
								if (weakCache.operationsSinceCleanUp++ >= 10) {
									weakCache.cleanUp();
								}
								// Leaves the block with whatever the scan found; a key with no
								// list falls through to null below.
								break l1;
							}
						}
						memCacheValue = null;
					}
				} else {
					memCacheValue = null;
				}
			}

			if (memCacheValue != null) {
				Bitmap bitmap = memCacheValue.bitmap;
				Bitmap.Config config = bitmap.getConfig();
				boolean valid;
				l3:
				{
					// A null config counts as ARGB_8888. A hardware bitmap is rejected when the
					// request disallows hardware bitmaps.
					if ((config == null ? Bitmap.Config.ARGB_8888 : config) == Bitmap.Config.HARDWARE && !request.allowHardware) {
						valid = false;
					} else {
						Object sampledValue = memCacheValue.extras.get("coil#is_sampled");
						Boolean sampled;
						if (sampledValue instanceof Boolean) {
							sampled = (Boolean) sampledValue;
						} else {
							sampled = null;
						}

						boolean isSampled;
						if (sampled != null) {
							isSampled = sampled;
						} else {
							isSampled = false;
						}

						// For an original-size request, only a bitmap that was not sampled down
						// fits.
						if (ValueChecks.areEqual(size, ImageSize.ORIGINAL)) {
							if (!isSampled) {
								valid = true;
							} else {
								valid = false;
							}
						} else {
							String transformationSize = (String) cacheKey.extras.get("coil#transformation_size");
							// When the key recorded a transformation size, the entry fits only if
							// that string equals the requested size's string.
							if (transformationSize != null) {
								valid = transformationSize.equals(size.toString());
							} else {
								int width = bitmap.getWidth();
								int height = bitmap.getHeight();
								SizeDimension widthDimension = size.width;
								int requestedWidth;
								// A non-pixel dimension is treated as unbounded, using
								// Integer.MAX_VALUE.
								if (widthDimension instanceof PixelDimension) {
									requestedWidth = ((PixelDimension) widthDimension).px;
								} else {
									requestedWidth = Integer.MAX_VALUE;
								}

								SizeDimension heightDimension = size.height;
								int requestedHeight;
								if (heightDimension instanceof PixelDimension) {
									requestedHeight = ((PixelDimension) heightDimension).px;
								} else {
									requestedHeight = Integer.MAX_VALUE;
								}

								double multiplier = DecodeUtils.computeSizeMultiplier(width, height, requestedWidth, requestedHeight, scale);
								boolean inexact = RequestUtils.allowInexactSize(request);
								if (inexact) {
									double downsample;
									// Inexact requests cap the multiplier at 1, so the bitmap is
									// never scaled up for this check. For example, a 200x100
									// bitmap with a multiplier of 0.5 compares as 100x50.
									if (multiplier > 1.0) {
										downsample = 1.0;
									} else {
										downsample = multiplier;
									}

									// One dimension within a pixel is enough; a request of 100x100
									// matches the 100x50 example above by width.
									if (Math.abs(requestedWidth - width * downsample) <= 1.0 || Math.abs(requestedHeight - downsample * height) <= 1.0) {
										valid = true;
										break l3;
									}
								} else if ((requestedWidth == Integer.MIN_VALUE || requestedWidth == Integer.MAX_VALUE || Math.abs(requestedWidth - width) <= 1)
										&& (requestedHeight == Integer.MIN_VALUE || requestedHeight == Integer.MAX_VALUE
										|| Math.abs(requestedHeight - height) <= 1)) {
									// Exact requests fit when each dimension is unbounded or
									// within one pixel of the bitmap's size.
									valid = true;
									break l3;
								}

								// Otherwise the entry still fits if no scaling is needed or
								// inexact sizes are allowed, unless it would need scaling up while
								// sampled. For example, multiplier 2.0 fails on a sampled bitmap
								// but fits on an unsampled one when inexact sizes are allowed.
								if ((multiplier == 1.0 || inexact) && (!(multiplier > 1.0) || !isSampled)) {
									valid = true;
								} else {
									valid = false;
								}
							}
						}
					}
				}

				if (valid) {
					return memCacheValue;
				}
			}
		}

		return null;
	}

	/**
	 * Returns an already-true state when the loader reports load state 1. Otherwise it returns a
	 * mutable state that starts false and is handed to a LoadCallback registered with the loader.
	 */
	public ValueState awaitReady() {
		EmojiLoader loader = EmojiLoader.getInstance();
		ValueState state;
		if (loader.getLoadState() == 1) {
			state = new ConstantState(true);
		} else {
			MutableValue futureLock = StateFactory.create(Boolean.FALSE, EqualityPolicies.DEFAULT);
			loader.registerInitCallback(new LoadCallback(futureLock, this));
			state = futureLock;
		}

		return state;
	}

	/**
	 * Does nothing when no view is held; otherwise asks the input method manager to hide the
	 * keyboard for the view's window token, with no flags.
	 */
	public void hideKeyboard() {
		View view = (View) this.target;
		if (view != null) {
			((InputMethodManager) view.getContext().getSystemService("input_method"))
					.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public void horizontalLineTo(float x) {
		((ArrayList) this.target).add(new HorizontalNode(x));
	}

	public void verticalLineTo(float y) {
		((ArrayList) this.target).add(new VerticalNode(y));
	}

	/**
	 * Shrinks the drawing size by the four insets and moves the origin by left and top. For
	 * example, a 100x80 size with insets 10, 5, 20, 15 becomes 70x60, translated by (10, 5).
	 */
	public void translateBounds(float left, float top, float right, float bottom) {
		ContextDelegate scope = (ContextDelegate) this.target;
		DrawTransform transform = scope.getTransform();
		long newSize = SizePacking.pack(PackedSize.getWidth(scope.getSize()) - (right + left), PackedSize.getHeight(scope.getSize()) - (bottom + top));
		// If either new dimension would be negative, neither size nor transform changes and
		// Checks.illegalArgument is called instead.
		if (PackedSize.getWidth(newSize) >= 0.0F && PackedSize.getHeight(newSize) >= 0.0F) {
			scope.setSize(newSize);
			transform.translate(left, top);
			return;
		}
		Checks.illegalArgument("Width and height must be greater than or equal to zero");
	}

	public void moveTo(float x, float y) {
		((ArrayList) this.target).add(new MoveNode(x, y));
	}

	public void quadTo(float x1, float y1) {
		((ArrayList) this.target).add(new QuadToNode(x1, y1));
	}

	public void lineTo(float finalX, float finalY) {
		((ArrayList) this.target).add(new LineNode(finalX, finalY));
	}

	/**
	 * Builds the memory cache key from the first keyer that is registered for a type the data
	 * belongs to and that returns a non-null key. With no such keyer, the result is null. With no
	 * transformations and no parameters, the key carries an empty extras map.
	 */
	public CacheKey resolveRequest(ImageRequest request, Object data, RequestOptions sizeResolver, ScaleOption scale) {
		List transformations = request.transformations;
		List keyers = ((ImageLoaderImpl) this.target).components.keyers;
		int count = keyers.size();
		int index = 0;
		String key;
		while (true) {
			if (index >= count) {
				key = null;
				break;
			}
			ValuePair pair = (ValuePair) keyers.get(index);
			KeyMapper keyer = (KeyMapper) pair.first;
			// isAssignableFrom on the data's runtime class also accepts subclasses of the
			// registered type.
			if (((Class) pair.second).isAssignableFrom(data.getClass())) {
				key = keyer.key(data, sizeResolver);
				if (key != null) {
					break;
				}
			}
			index++;
		}

		if (key == null) {
			return null;
		}

		Map entries = request.parameters.entries;
		boolean empty = entries.isEmpty();
		Map emptyMap = EmptyMapHolder.INSTANCE;
		Map extras;
		if (empty) {
			extras = emptyMap;
		} else {
			extras = new LinkedHashMap<>();
			Iterator iterator = entries.entrySet().iterator();
			if (iterator.hasNext()) {
				((Map.Entry) iterator.next()).getValue().getClass();
				Failures.unexpected();
				return null;
			}
		}

		if (transformations.isEmpty() && extras.isEmpty()) {
			return new CacheKey(key, emptyMap);
		}

		Map keyExtras = new LinkedHashMap<>(extras);
		if (!transformations.isEmpty()) {
			if (transformations.size() > 0) {
				transformations.get(0).getClass();
				Failures.unexpected();
				return null;
			}
			keyExtras.put("coil#transformation_size", sizeResolver.size.toString());
		}

		return new CacheKey(key, keyExtras);
	}

	/**
	 * Both arguments are null-checked before they are wrapped and submitted to the event queue
	 * held in target.
	 */
	public void addPolygon(BatchKey key, List items) {
		((EventQueue) this.target).submit(new KeyedBatch(Objects.requireNonNull(key), Objects.requireNonNull(items)));
	}

	public void relativeQuadTo(float f1, float f2, float f3, float f4) {
		((ArrayList) this.target).add(new RelativeQuadNode(f1, f2, f3, f4));
	}

	@Override
	public CopyBuilder withOverrides(List pool) {
		return this;
	}

	public void arcToRelative(float f1, float f2, float f3, float f4) {
		((ArrayList) this.target).add(new RelativeArcNode(f1, f2, f3, f4));
	}

	/**
	 * Writes the interface token and then a presence flag: 0 for a null request, or 1 followed by
	 * the request's parcel form. It sends transaction 1 with flag 1 (one-way in Binder) and no
	 * reply parcel, so it does not wait for the remote side.
	 */
	@Override
	public void accept(Object client, Object taskSource) {
		try {
			ClientBase base = (ServiceClient) client;
			TaskSource source = (TaskSource) taskSource;
			BinderProxy proxy = (ServiceProxy) base.getService();
			RequestParcel request = (RequestParcel) this.target;
			Parcel parcel = Parcel.obtain();
			parcel.writeInterfaceToken(proxy.descriptor);
			int marker = ParcelUtil.marker;
			if (request == null) {
				parcel.writeInt(0);
			} else {
				parcel.writeInt(1);
				request.writeToParcel(parcel, 0);
			}

			// The parcel is recycled even if transact throws. The task result is set only after a
			// successful send, and any failure is rethrown unchecked.
			try {
				proxy.remote.transact(1, parcel, null, 1);
			} finally {
				parcel.recycle();
			}

			source.task.setResult(null);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public CopyBuilder setFillType(int fillType) {
		if (fillType != 0) {
			return this;
		} else {
			throw null;
		}
	}

	/**
	 * Applies transform.scale about the point packed in dest by translating to it, scaling, and
	 * translating back; this order keeps that point fixed.
	 */
	public void rotateAround(float angleRad, float pivotY, long dest) {
		DrawTransform transform = ((ContextDelegate) this.target).getTransform();
		transform.translate(PackedOffset.getX(dest), PackedOffset.getY(dest));
		transform.scale(angleRad, pivotY);
		transform.translate(-PackedOffset.getX(dest), -PackedOffset.getY(dest));
	}

	@Override
	public FunctionRef build() {
		return (BuiltFunction) this.target;
	}

	@Override
	public CopyBuilder withElement(ReceiverParam element) {
		return this;
	}

	/**
	 * In edit mode, or for a text editor, the view itself takes focus. Otherwise the focused view
	 * in its root is used, falling back to the root's content view. The keyboard runnable is
	 * posted only if that view's window has focus.
	 */
	public void requestViewFocus() {
		View view = (View) this.target;
		if (view != null) {
			View focused;
			if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
				focused = view.getRootView().findFocus();
			} else {
				view.requestFocus();
				focused = view;
			}

			if (focused == null) {
				focused = view.getRootView().findViewById(android.R.id.content);
			}

			if (focused != null && focused.hasWindowFocus()) {
				focused.post(new KeyboardRunnable(focused, 13));
			}
		}
	}

	@Override
	public CopyBuilder asEmpty() {
		return this;
	}

	public void translate(float x, float y) {
		((ContextDelegate) this.target).getTransform().translate(x, y);
	}

	@Override
	public Object visitDelegate(GetterRef delegate, Object data) {
		return this.visitCall(delegate, data);
	}

	public void horizontalLineToRelative(float f) {
		((ArrayList) this.target).add(new RelativeHorizontalNode(f));
	}

	@Override
	public Object visitLeaf(ValueParamRef leaf, Object data) {
		return null;
	}

	public void verticalLineToRelative(float f) {
		((ArrayList) this.target).add(new RelativeVerticalNode(f));
	}

	@Override
	public Object visitSkipped(ModuleRef skipped, Object data) {
		return null;
	}

	@Override
	public ItemRef get(int index) {
		return (ItemRefImpl) this.target;
	}

	@Override
	public CopyBuilder withDefaults() {
		return this;
	}

	/**
	 * Removes the stored id and its creation time under the same class lock that getInstance uses,
	 * so the two keys are cleared together with respect to that lock.
	 */
	public void clearGpidCache() {
		synchronized (DelegateHolder.class) {
			((ContextDelegate) this.target).remove("vendor_scoped_gpid_v2_id");
			((ContextDelegate) this.target).remove("vendor_scoped_gpid_v2_creation_time");
		}
	}

	/**
	 * Maps each direct supertype of the class descriptor to a mapped class, keeping supertype
	 * order. A supertype is skipped if its original classifier is not a class descriptor, or if
	 * the mapper returns null for it.
	 */
	@Override
	public Iterable collectNodes(Object node) {
		ClassMapper mapper = (ClassMapper) this.target;
		Collection supertypes = ((ClassDescriptorRef) node).getTypeConstructor().getSupertypes();
		Iterable iterable = (Iterable) supertypes;
		ArrayList list = new ArrayList<>();
		for (TypeRef type : (Iterable<TypeRef>) iterable) {
			ClassifierRef classifier = type.getConstructor().getDeclarationDescriptor();
			MappedClass mapped = null;
			ClassifierRef original;
			if (classifier != null) {
				original = classifier.getOriginal();
			} else {
				original = null;
			}

			ClassDescriptorRef descriptor;
			if (original instanceof ClassDescriptorRef) {
				descriptor = (ClassDescriptorRef) original;
			} else {
				descriptor = null;
			}

			if (descriptor != null) {
				mapped = mapper.map(descriptor);
			}

			if (mapped != null) {
				list.add(mapped);
			}
		}

		return list;
	}

	/**
	 * Marks the request delivered under its own lock before anything else. It then posts a
	 * delivery runnable to the executor's handler, so the response is handled on that handler's
	 * thread.
	 */
	public void deliverResponse(QueuedRequest request, ParsedResponse response, CompletionTask completion) {
		synchronized (request.lock) {
			request.responseDelivered = true;
		}
		request.addMarker("post-response");
		ResponseDeliveryRunnable runnable = new ResponseDeliveryRunnable(request, response, completion, 6);
		((MainThreadExecutor) this.target).handler.post(runnable);
	}

	@Override
	public Object visitUnknown(ReceiverParam element, Object data) {
		return null;
	}

	@Override
	public CopyBuilder withEmpty() {
		return this;
	}

	@Override
	public CopyBuilder withFilter(AnnotationSet filter) {
		return this;
	}

	@Override
	public Object visitNested(SetterRef nested, Object data) {
		return this.visitCall(nested, data);
	}

	@Override
	public Object visitValue(PackageRef value, Object data) {
		return null;
	}

	@Override
	public Object visitEmpty(PackageViewRef empty, Object data) {
		return null;
	}

	@Override
	public CopyBuilder withTransform(OwnerDescriptor transform) {
		return this;
	}

	@Override
	public CopyBuilder withNone() {
		return this;
	}

	/**
	 * A null drawable produces a loading state with no painter.
	 */
	@Override
	public void setDrawable(Drawable drawable) {
		ImagePainter painter = (ImagePainter) this.target;
		painter.updateState(new LoadingState(drawable != null ? painter.toPainter(drawable) : null));
	}

	@Override
	public Object visitSpecial(TypeParameterRef special, Object data) {
		return null;
	}

	/**
	 * Multiplies the position by the sample rate, divides by 1,000,000 and clamps the result to
	 * 0..sampleCount-1. For example, 500000 at rate 44100 gives 22050, which clamps to 999 with
	 * 1000 samples. With zero samples the result is 0.
	 */
	@Override
	public long toFrameIndex(long positionMs) {
		SampleTable table = (SampleTable) this.target;
		long scaled = positionMs * table.sampleRate;
		long count = table.sampleCount;
		return Math.max(0L, Math.min(scaled / 1000000L, count + -1L));
	}

	@Override
	public String getDescriptor() {
		return ((RoomQuery) this.target).sql;
	}

	@Override
	public CopyBuilder withCopy() {
		return this;
	}

	@Override
	public CopyBuilder withTarget(TypeRef target) {
		return this;
	}

	@Override
	public CopyBuilder withRoot() {
		return this;
	}

	/**
	 * Picks the accessor class by mutability and by how many receivers are present, counting the
	 * dispatch and extension receivers (0 to 2). For example, a mutable property with only a
	 * dispatch receiver gets MutablePropertyImpl1.
	 */
	@Override
	public Object createPropertyAccessor(PropertyRef property, Object data) {
		ContainerImpl container = (ContainerImpl) this.target;
		int receivers = (property.dispatchReceiver != null ? 1 : 0) + (property.extensionReceiver != null ? 1 : 0);
		if (property.mutable) {
			if (receivers == 0) {
				return new MutablePropertyImpl0(container, property);
			}
			if (receivers == 1) {
				return new MutablePropertyImpl1(container, property);
			}
			if (receivers == 2) {
				return new MutablePropertyImpl2(container, property);
			}
		} else {
			if (receivers == 0) {
				return new PropertyImpl0(container, property);
			}
			if (receivers == 1) {
				return new PropertyImpl1(container, property);
			}
			if (receivers == 2) {
				return new PropertyImpl2(container, property);
			}
		}
		Failures.unsupported("Unsupported property: ", property);
		return null;
	}

	@Override
	public Object visitCall(FunctionRef call, Object data) {
		return new CallableFunction((ContainerImpl) this.target, call);
	}

	/**
	 * Kind 19 makes target an insertion-ordered set, and kind 29 the shared immutable empty list.
	 * Any other kind gets a new ArrayList with capacity 32, which the path methods append to.
	 */
	public DelegateHolder(int kind) {
		switch (kind) {
			case 19:
				this.target = new LinkedHashSet<>();
				return;
			case 29:
				this.target = Collections.EMPTY_LIST;
				return;
			default:
				this.target = new ArrayList<>(32);
				return;
		}
	}

	public DelegateHolder(WorkDatabase database) {
		this.target = database;
	}

	public DelegateHolder(Object target) {
		this.target = target;
	}

	/**
	 * Leaves target null; getInstance assigns it right after construction.
	 */
	public DelegateHolder() {
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
