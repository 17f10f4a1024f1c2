/*
 * Stores per-location lists of PredictionT in a Pojo object store, and records each key it writes
 * in a prediction_pojo_keys table of the SkyCandy database so that clear() can find them later.
 * Every write follows the same steps: build the key from the location id, add a key row if Pojo
 * has no entry for that key yet, then insertOrUpdate the whole list. getPredictions reads a list
 * back and turns any failure into an empty list. getSortedPredictions builds on it: it lines up
 * five days per location, merges in score rows read through DbHelper, and writes back any list
 * whose score changed. Deletes remove only the Pojo entries, never the key rows.
 */
package com.pa.skycandy.util

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.util.Log

import com.nosetrap.storage.pojo.Pojo
import com.nosetrap.storage.sql.CursorCallback
import com.nosetrap.storage.sql.DatabaseHandler
import com.nosetrap.storage.sql.EasyCursor
import com.nosetrap.storage.sql.IterateListener
import com.pa.skycandy.helpers.DbHelper
import com.pa.skycandy.model.PredictionT
import com.pa.skycandy.model.UserLocation

/**
 * Lists are stored per location under the key "predictions_t_pojo_key" plus the location id, so
 * location 42 uses "predictions_t_pojo_key42" (PredictionCache keeps its own lists under "predictions_pojo_key").
 */
@Suppress("UNCHECKED_CAST", "unused")
class PredictionsUtilT(context: Context) {

    /**
     * Holds the serialized prediction lists, one entry per location key.
     */
    private val pojo = Pojo(context)
    /**
     * SQL side, used only for the table of keys; Pojo never sees it.
     */
    private val databaseHandler = DatabaseHandler(context, "SkyCandy")
    private val mContext = context

    companion object {
        const val TAG = "PredictionsUtilT123"
        const val PREDICTIONS_POJO_KEY = "predictions_t_pojo_key"
    }

    /**
     * One row per key ever written, so clear() can reach every location's list without knowing the
     * location ids.
     */
    private val tableNamePredictionPojoKeys =
        "prediction_pojo_keys"
    private val colKey = "key"

    /**
     * Runs on every construction of this class, before any save or clear can touch the key table.
     */
    init {
        databaseHandler.createTable(
            tableNamePredictionPojoKeys,
            arrayOf(colKey), null
        )
    }

    /**
     * save list of prediction to the db and map the keys to id (id == locationID)
     */
    private fun savePredictions(predictions: List<PredictionT>, locationID: Long) {
        val key = "$PREDICTIONS_POJO_KEY$locationID"
        // The key row is added only when Pojo lacks the entry; a key whose list was deleted by
        // clear() gets another insert on its next save.
        if (!pojo.isExist(key)) {
            val insertKeyValues = ContentValues()
            insertKeyValues.put(colKey, key)
            databaseHandler.insert(tableNamePredictionPojoKeys, insertKeyValues)
        }
        pojo.insertOrUpdate(key, predictions)
    }

    /**
     * add prediction to the db
     */
    fun addPrediction(prediction: PredictionT, locationId: Long) {
        // The list written holds only this prediction; nothing already stored for the location is
        // merged in.
        val predictions: MutableList<PredictionT> = ArrayList()
        predictions.add(prediction)
        savePredictions(predictions, locationId)
    }


    /**
     * clear all the previous predictions stored in local database
     */
    fun clear() {
        // Collects every stored key first and deletes afterwards, so the Pojo deletes never run
        // while the cursor is being walked.
        val keys: MutableList<String> = ArrayList()
        val callback = object : CursorCallback {
            override fun onCursorQueried(cursor: EasyCursor) {
                cursor.iterate(object : IterateListener {
                    override fun onNext(cursor: EasyCursor) {
                        val key = cursor.getString(colKey)
                        keys.add(key)
                    }
                })
            }
        }
        databaseHandler.query(
            callback, tableNamePredictionPojoKeys,
            arrayOf(colKey)
        )
        // Only the Pojo entries go; the key rows stay in the table, so a later clear() visits the
        // same keys again.
        for (key in keys) {
            pojo.delete(key)
        }
    }

    fun clearPredictionPerLocation(locationID: Long) {
        // Leaves this location's key row in place, unlike a fresh save, which adds one.
        val key = "$PREDICTIONS_POJO_KEY$locationID"
        if (pojo.isExist(key)) {
            pojo.delete(key)
        }
    }

    /**
     * get predictions for that location
     */
    fun getPredictions(locationId: Long): List<PredictionT> {
        try {
            val key = "$PREDICTIONS_POJO_KEY$locationId"
            // Any exception, whether from a missing entry or from the cast of what Pojo returns,
            // falls through to the empty list below, so callers cannot tell "nothing stored" from
            // "unreadable".
            val predictions = pojo.get(key, Array<PredictionT>::class.java) as Array<PredictionT>
            return predictions.asList()
        } catch (e: Exception) {
            return ArrayList()
        }
    }

    @SuppressLint("Range")
    fun getSortedPredictions(selectedLocations: List<UserLocation>): List<PredictionT> {
        val weatherPredictionList: MutableList<PredictionT> = ArrayList()
        // Opened once for all locations and closed both on the early return and at the end.
        val dbHelper = DbHelper(mContext)

        // check score of every location
        var c = 0
        for (userLocation in selectedLocations) {
            // Only the first row counts, and only when its score_location matches the location
            // name ignoring case; otherwise hasScore stays false and the defaults are never used.
            val thisCursor: Cursor = dbHelper.getScoreValue(userLocation.name)
            var scoreValue = -1
            var scoreSunriseSet: String? = ""
            var scoreDateTime: String? = ""
            var scoreToday = -1
            var hasScore = false
            if (thisCursor.moveToFirst() &&
                thisCursor.getString(thisCursor.getColumnIndex("score_location"))
                    .equals(userLocation.name, ignoreCase = true)
            ) {
                scoreValue = thisCursor.getInt(thisCursor.getColumnIndex("score_value"))
                scoreDateTime = thisCursor.getString(thisCursor.getColumnIndex("score_time"))
                scoreSunriseSet = thisCursor.getString(thisCursor.getColumnIndex("score_sunriseset"))
                scoreToday = thisCursor.getInt(thisCursor.getColumnIndex("score_today"))
                hasScore = true
            }
            thisCursor.close()

            // One shared empty PredictionT fills every unfilled slot, so several slots can point
            // to the same object.
            val weatherPrediction = PredictionT()
            val thisLocationPredictionsTemp: MutableList<PredictionT> = ArrayList()
            val thisLocationPredictions: MutableList<PredictionT> = ArrayList()
            thisLocationPredictionsTemp.clear()
            thisLocationPredictionsTemp.addAll(getPredictions(userLocation.id))
            // More than five stored predictions: start from five placeholders and let the loop
            // below put each day 0–4 in its slot, so a missing day stays an empty PredictionT.
            if (thisLocationPredictionsTemp.size > 5) {
                thisLocationPredictions.add(weatherPrediction) // day 0 placeholder
                thisLocationPredictions.add(weatherPrediction) // day 1 placeholder
                thisLocationPredictions.add(weatherPrediction) // day 2 placeholder
                thisLocationPredictions.add(weatherPrediction) // day 3 placeholder
                thisLocationPredictions.add(weatherPrediction) // day 4 placeholder
            } else if (thisLocationPredictionsTemp.size == 5) {
                thisLocationPredictions.addAll(thisLocationPredictionsTemp)
            } else {
                // A location with fewer than five predictions, or none at all, makes the whole
                // call return an empty list, not just this location's share.
                dbHelper.close()
                return ArrayList()
            }

            var addedScore = false
            for (p in thisLocationPredictionsTemp) {
                // The score goes onto every prediction whose daysFromToday equals score_today and
                // whose createdAt is earlier than score_time, so the one that keeps the day's slot
                // below has it too. score_time is read as a millisecond count.
                if (hasScore && p.daysFromToday == scoreToday && scoreDateTime!!.toLong() > p.createdAt.time) {
                    // Any value other than "sunrise" in any case, including null, puts the score
                    // on the sunset percentage.
                    if (scoreSunriseSet.equals("sunrise", ignoreCase = true)) {
                        p.sunrisequalityPercent = scoreValue.toDouble()
                    } else {
                        p.sunsetqualityPercent = scoreValue.toDouble()
                    }
                    addedScore = true
                }
                // If two predictions share a day, the later one in the stored list wins the slot;
                // days outside 0–4 are skipped but can still have taken the score.
                when (p.daysFromToday) {
                    0 -> thisLocationPredictions[0] = p // day 0
                    1 -> thisLocationPredictions[1] = p // day 1
                    2 -> thisLocationPredictions[2] = p // day 2
                    3 -> thisLocationPredictions[3] = p // day 3
                    4 -> thisLocationPredictions[4] = p // day 4
                }
            }
            // Both branches above leave exactly five entries, so every location that gets here
            // counts. For two locations the result has ten entries, with location i's day d at
            // index 5*i + d.
            if (thisLocationPredictions.size == 5) {
                if (addedScore) // update the predictions in the db that the score of some day has been changed
                    // Writes back the five-slot list, placeholders included, replacing the stored
                    // list for this location.
                    updatePredictions(thisLocationPredictions, userLocation.id)
                weatherPredictionList.addAll(thisLocationPredictions)
                c++
            }
        }
        dbHelper.close()
        // return data only if every selected location has it
        return if (c != selectedLocations.size) {
            ArrayList()
        } else {
            weatherPredictionList
        }
    }

    fun updateLocationNameInPrediction(newLocationValue: String?, locationId: Long) {
        val updatedPredictions: MutableList<PredictionT> = java.util.ArrayList()
        // The objects changed are the ones getPredictions returned, and the whole list is then
        // saved back under the location's key.
        updatedPredictions.addAll(getPredictions(locationId)) // this may be empty when the predictions for the day are not fetched yet
        if (updatedPredictions.size > 0) {
            for (i in 0 until updatedPredictions.size) {
                updatedPredictions[i].location.name = newLocationValue
            }
            updatePredictions(updatedPredictions, locationId)
        } else {
            // Nothing is written when the list is empty, so no key row or Pojo entry is created
            // for the location.
            Log.e(
                TAG,
                "It might be a new day and the predictions are not fetched yet for this location"
            )
        }
    }

    /**
     * update the prediction to the db
     */
    fun updatePrediction(prediction: PredictionT, locationId: Long) {
        // Same key steps as savePredictions; the stored list is replaced by a one-element list,
        // whatever it held before.
        val key = "$PREDICTIONS_POJO_KEY$locationId"
        if (!pojo.isExist(key)) {
            val insertKeyValues = ContentValues()
            insertKeyValues.put(colKey, key)
            databaseHandler.insert(tableNamePredictionPojoKeys, insertKeyValues)
        }
        pojo.insertOrUpdate(key, listOf(prediction))
    }

    /**
     * update the prediction to the db
     */
    fun updatePredictions(predictions: List<PredictionT>, locationId: Long) {
        Log.e(TAG, "updatePredictions")
        // Identical to savePredictions, but public, so callers can replace a location's whole
        // list.
        val key = "$PREDICTIONS_POJO_KEY$locationId"
        if (!pojo.isExist(key)) {
            val insertKeyValues = ContentValues()
            insertKeyValues.put(colKey, key)
            databaseHandler.insert(tableNamePredictionPojoKeys, insertKeyValues)
        }
        pojo.insertOrUpdate(key, predictions)
    }
}
