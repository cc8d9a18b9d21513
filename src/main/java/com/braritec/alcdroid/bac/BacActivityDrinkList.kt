/*
 * Shows the user's drinks as a list inside BacActivity and turns clicks and long-press menu
 * choices into opening, selecting, deleting, editing or re-timestamping a drink. initAdapter runs
 * once after injection: it wires the click handler, builds the deletion helper and attaches the
 * adapter. setDrinks then fills the list. Any change to a drink goes to DrinkStore first, and
 * bacActivity.refresh() then updates the screen.
 */
package com.braritec.alcdroid.bac

import android.content.Context
import android.util.AttributeSet
import android.view.ContextMenu
import android.view.View
import android.widget.AdapterView

import androidx.core.util.Pair
import androidx.recyclerview.widget.RecyclerView

import com.braritec.alcdroid.R
import com.braritec.alcdroid.bac.drink.DrinkActivity_
import com.braritec.alcdroid.bac.drink.DrinkActivityLauncher
import com.braritec.alcdroid.settings.DrinkStore
import com.braritec.alcdroid.settings.Preferences
import h6.a_2
import listutil.initRecyclerView
import listutil.withDeletableItems
import logging.logDebug
import model.Drink
import viewutil.findActivity

import k3.f_2
import k3.g_2

import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EViewGroup
import org.androidannotations.annotations.sharedpreferences.Pref

@EViewGroup
open class BacActivityDrinkList : RecyclerView, View.OnCreateContextMenuListener {
	/**
	 * Injected by AndroidAnnotations before initAdapter runs, so reading it earlier throws.
	 */
	@Pref
	lateinit var prefs: Preferences

	val itemAdapter = f_2.c_2<DrinkListItem>()
	lateinit var actionModeHelper: a_2<*>
	/**
	 * Looked up from this view's context on every access; the cast fails if the list is hosted by
	 * any other activity.
	 */
	private val bacActivity: BacActivity
		get() = findActivity(this) as BacActivity

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

	constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

	@AfterViews
	fun initAdapter() {
		initRecyclerView(this)
		itemAdapter.X { v, _, item, _ ->
			when (item) {
				is DrinkListItem -> when {
					// While actionModeHelper.i() is true, the click returns false and no drink is
					// opened.
					actionModeHelper.i() -> false
					else -> {
						// Requires every DrinkListItem to carry a drink; a null drink throws here.
						DrinkActivityLauncher.launch(v!!, DrinkActivity_.intent(bacActivity).drinkId(item.drink!!.id))
						true
					}
				}
				else -> true
			}
		}

		// The delete callback removes every selected drink from the store and refreshes the
		// activity only once, after the loop.
		actionModeHelper = withDeletableItems(
			bacActivity,
			itemAdapter,
			{ items ->
				items.forEach {
					if (it is DrinkListItem) {
						DrinkStore.delete(it.drink)
					}
				}
				bacActivity.refresh()
				true
			},
			R.menu.menu_rem,
			null,
			{ itemAdapter.c0(false) }
		)
		itemAdapter.c0(false)
		setAdapter(itemAdapter)
		g_2.d(this)
	}

	override fun onScrollStateChanged(state: Int) {
		super.onScrollStateChanged(state)
		// Hide the FAB once the list is scrolled all the way down
		if (!canScrollVertically(1) && canScrollVertically(-1))
			bacActivity.fabController().hide()
		else
			bacActivity.fabController().show()
	}

	override fun onCreateContextMenu(menu: ContextMenu?, view: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
		super.onCreateContextMenu(menu)
		if (menu == null) return
		logDebug("info=$menuInfo")
		// Requires an AdapterContextMenuInfo; a null or different menuInfo makes this cast throw.
		val info = menuInfo as AdapterView.AdapterContextMenuInfo
		// Finds the entry by its id; the pair holds the item and its position.
		val pair = itemAdapter.y(info.id) as Pair<DrinkListItem, Int>
		val position = pair.second
		val item = pair.first
		menu.add(R.string.action_select).setOnMenuItemClickListener {
			itemAdapter.c0(true)
			actionModeHelper.l(bacActivity, itemAdapter.g0(itemAdapter.B(item)))
			true
		}
		// Deletes from the store before removing the row, so the refresh reads the updated data.
		menu.add(R.string.action_delete).setOnMenuItemClickListener {
			DrinkStore.delete(item.drink)
			itemAdapter.j0(itemAdapter.g0(itemAdapter.B(item)))
			bacActivity.refresh()
			true
		}
		menu.add(R.string.action_edit).setOnMenuItemClickListener {
			DrinkActivity_.intent(context).drinkId(item.drink!!.id).start()
			true
		}
		// Moving a drink to the top only makes sense in the default sort order
		if (prefs.sortOrder() == prefs.defaultSortOrder()) {
			menu.add(R.string.action_shift_to_top).setOnMenuItemClickListener {
				// Setting the timestamp to now makes this the newest drink, which the default
				// order shows first.
				item.drink!!.timestamp = System.currentTimeMillis()
				prefs.drinkStore().save(item.drink)
				itemAdapter.I(position)
				bacActivity.refresh()
				true
			}
		}
	}

	fun setDrinks(drinks: List<Drink>) {
		// Wraps each Drink in a list item bound to this list, keeping the input order.
		itemAdapter.k0(drinks.map {
			DrinkItemBuilder.create(bacActivity).withDrink(it).withList(this)
		})
	}
}
