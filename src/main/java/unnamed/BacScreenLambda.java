/*
 * Function object for BacScreenKt.buildBacScreen. The constructor captures the owner, session id,
 * date, view model, UI state and many iy2 state holders and other values. invoke(obj, obj2)
 * forwards every captured value to that call, followed by obj cast to zj0 and obj2 unboxed as an
 * int, and returns its result. Nothing is computed here, so the call sees exactly the values that
 * existed when the lambda was built.
 */
package unnamed;

import com.braritec.alcdroid.ui.screens.bac.BacScreenKt;
import com.braritec.alcdroid.ui.screens.bac.BacViewModel;

import java.time.LocalDate;

/**
 * Implements the two-argument cn1 contract, and every field is final, so an instance never changes
 * after construction.
 */
public final class BacScreenLambda implements cn1 {
    public final c30 $owner;
    public final long $sessionId;
    /**
     * Most captured holders share the iy2 type, so swapping two of them in the constructor or in
     * the call still compiles but passes the wrong state.
     */
    public final iy2 $dateState$delegate;
    public final LocalDate $today;
    public final BacViewModel $viewModel;
    public final sz2 $uiState;
    public final ym1 $onDismiss;
    public final qq0 $settings$delegate;
    public final iy2 $scrollState;
    public final iy2 $pendingState$delegate;
    public final String $title;
    public final dk $colors;
    public final float $density;
    public final b51 $padding;
    public final iy2 $filterState$delegate;
    public final iy2 $sortState$delegate;
    public final mx2 $listState;
    public final iy2 $searchState$delegate;
    public final td4 $focusRequester;
    public final iy2 $dialogState$delegate;
    public final iy2 $loadingState$delegate;
    public final iy2 $errorState$delegate;
    public final boolean $isExpanded;
    public final boolean $isEnabled;
    public final String $query;
    public final iy2 $selectionState$delegate;
    public final lh4 $anchorState;
    public final iy2 $countState;
    public final iy2 $refreshState$delegate;

    /**
     * Arguments are stored one to one, and the parameter order, not the field names, decides which
     * value lands in which field.
     */
    public BacScreenLambda(c30 owner, long sessionId, iy2 dateState, LocalDate today, BacViewModel viewModel, sz2 uiState,
            ym1 onDismiss, qq0 settings, iy2 scrollState, iy2 pendingState, String title, dk colors, float density,
            b51 padding, iy2 filterState, iy2 sortState, mx2 listState, iy2 searchState, td4 focusRequester,
            iy2 dialogState, iy2 loadingState, iy2 errorState, boolean isExpanded, boolean isEnabled, String query,
            iy2 selectionState, lh4 anchorState, iy2 countState, iy2 refreshState) {
        this.$owner = owner;
        this.$sessionId = sessionId;
        this.$dateState$delegate = dateState;
        this.$today = today;
        this.$viewModel = viewModel;
        this.$uiState = uiState;
        this.$onDismiss = onDismiss;
        this.$settings$delegate = settings;
        this.$scrollState = scrollState;
        this.$pendingState$delegate = pendingState;
        this.$title = title;
        this.$colors = colors;
        this.$density = density;
        this.$padding = padding;
        this.$filterState$delegate = filterState;
        this.$sortState$delegate = sortState;
        this.$listState = listState;
        this.$searchState$delegate = searchState;
        this.$focusRequester = focusRequester;
        this.$dialogState$delegate = dialogState;
        this.$loadingState$delegate = loadingState;
        this.$errorState$delegate = errorState;
        this.$isExpanded = isExpanded;
        this.$isEnabled = isEnabled;
        this.$query = query;
        this.$selectionState$delegate = selectionState;
        this.$anchorState = anchorState;
        this.$countState = countState;
        this.$refreshState$delegate = refreshState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        zj0 composer = (zj0) obj;
        // Unboxing obj2 throws NullPointerException when it is null, and the casts throw
        // ClassCastException if obj is not a zj0 or obj2 is not an Integer.
        int changed = (Integer) obj2;
        // The argument order must match buildBacScreen's parameter list exactly, with the composer
        // and the changed flags last.
        return BacScreenKt.buildBacScreen(this.$owner, this.$sessionId, this.$dateState$delegate, this.$today, this.$viewModel, this.$uiState, this.$onDismiss, this.$settings$delegate, this.$scrollState, this.$pendingState$delegate, this.$title, this.$colors, this.$density, this.$padding, this.$filterState$delegate, this.$sortState$delegate, this.$listState, this.$searchState$delegate, this.$focusRequester, this.$dialogState$delegate, this.$loadingState$delegate, this.$errorState$delegate, this.$isExpanded, this.$isEnabled, this.$query, this.$selectionState$delegate, this.$anchorState, this.$countState, this.$refreshState$delegate, composer, changed);
    }
}
