/*
 * Stores each location's prediction list as a serialized object keyed by the location timestamp,
 * and keeps a table of those keys so the stored objects can be deleted together. savePredictions
 * registers a key the first time it is used, then inserts or updates the object, and
 * loadPredictions reads it back. buildLocationPredictions merges each selected location's five
 * cached predictions with its stored score from DbHelper. It writes back any list that took a
 * score and returns the combined list. updatePredictions rewrites the location name inside one
 * saved list.
 */
package app.log

import android.content.ContentValues
import android.content.Context
import android.util.Log
import app.database.DbHelper
import app.model.GeoLocation
import app.model.PredictionItem
import com.nosetrap.storage.pojo.Pojo
import com.nosetrap.storage.sql.CursorCallback
import com.nosetrap.storage.sql.DatabaseHandler
import com.nosetrap.storage.sql.EasyCursor
import com.nosetrap.storage.sql.IterateListener

class PredictionCache(private val context: Context) {

    private val pojo = Pojo(context)
    private val database = DatabaseHandler(context, "SkyCandy")
    /**
     * Every key registered by savePredictions is listed here; clearAllKeys reads this table to
     * find the objects to delete.
     */
    private val keysTable = "prediction_pojo_keys"
    private val keyColumn = "key"

    init {
        database.createTable(keysTable, arrayOf(keyColumn), null)
    }

    /**
     * Deletes each stored object whose key is registered; the key rows themselves are left in
     * keysTable.
     */
    fun clearAllKeys() {
        val keys = arrayListOf<String>()
        database.query(KeysCallback(keys,this), keysTable, arrayOf(keyColumn))
        for (key in keys) {
            pojo.delete(key)
        }
    }


    fun clearPredictions(timestamp: Long): Unit {
        // Same key format as save and load, so the timestamp alone identifies a location's list.
        val key = "predictions_pojo_key$timestamp"
        if (pojo.isExist(key)) pojo.delete(key)
        return
    }

    /**
     * Any failure, including a key that does not exist, gives an empty list instead of an
     * exception.
     */
    fun loadPredictions(timestamp:Long): List<PredictionItem> {
        return try {
            val key = "predictions_pojo_key$timestamp"
            val predictions = pojo.get(key, Array<PredictionItem>::class.java)
            predictions.asList()
        } catch(e:Exception) {
            arrayListOf<PredictionItem>()
        }
    }


    fun buildLocationPredictions(selectedLocations: List<GeoLocation>): List<PredictionItem> {

        val predictions: MutableList<PredictionItem> = mutableListOf()
        var count = 0
        val db = DbHelper(context)

        for(currentLocation in selectedLocations) {
            val score = db.getScoreValues(currentLocation.name)
            var shouldUpdate = false
            var score_time = ""
            var score_value = -1
            var score_today = -1
            var score_sunriseset = ""

            // The row is used only when its score_location matches the location name ignoring
            // case; otherwise shouldUpdate stays false and no score is applied.
            if (score.moveToFirst() && score.getString(score.getColumnIndex("score_location")).equals(currentLocation.name,true)) {
                score_value = score.getInt(score.getColumnIndex("score_value"))
                score_time = score.getString(score.getColumnIndex("score_time"))
                score_sunriseset = score.getString(score.getColumnIndex("score_sunriseset"))
                score_today = score.getInt(score.getColumnIndex("score_today"))
                shouldUpdate = true
            }
            score.close()

            val emptyPrediction = PredictionItem()
            val oldPredictions = arrayListOf<PredictionItem>()
            oldPredictions.clear()
            oldPredictions.addAll(loadPredictions(timestamp = currentLocation.timestamp))
            val fixedPredictions: MutableList<PredictionItem> = arrayListOf()
            // A cache with more than five items starts from five references to one shared empty
            // placeholder, which indexed items then overwrite. Exactly five are copied as they
            // are. Fewer than five closes db and aborts the whole build with an empty list.
            when {
                (oldPredictions.size > 5) -> {
                    var j  = 0
                    while (j < 5) {
                        fixedPredictions.add(emptyPrediction)
                        ++j
                    }
                }
                (oldPredictions.size == 5) -> {
                    fixedPredictions.addAll(oldPredictions)
                }
                else -> {
                    db.close()
                    return mutableListOf()
                }
            }

            var scoreUpdated = false
            for(i in oldPredictions) {
                // score_today chooses which prediction index receives the score; because of
                // short-circuiting, score_time is only parsed once shouldUpdate is true.
                if(i.index == score_today) {
                    // Only the first matching prediction made before the stored score takes it over
                    if(!scoreUpdated && shouldUpdate&& score_time.toLong() > i.date.time) {
                        scoreUpdated = true
                        // A score_sunriseset of "sunrise", in any case, writes into latitude; any
                        // other value writes into longitude.
                        if(score_sunriseset.equals("sunrise", true)) {
                            i.latitude = score_value.toDouble()
                        } else {
                            i.longitude = score_value.toDouble()
                        }


                    }
                }
                // Items with an index outside 0..4 are dropped, and a later item with the same
                // index replaces an earlier one.
                if(i.index in 0..4) {
                    fixedPredictions[i.index] = i
                }
            }

            if (fixedPredictions.size == 5) {
                // Only lists that took a score are saved again, so unchanged caches are not
                // rewritten.
                if (scoreUpdated) {
                    savePredictions(predictions=fixedPredictions, timestamp = currentLocation.timestamp)
                }
                // Example: three locations with five cached items each give fifteen predictions,
                // in selection order.
                predictions.addAll(fixedPredictions)
                count++
            }
        }
        db.close()
        return when {
            (count != selectedLocations.size) -> {
                mutableListOf()
            }
            else -> {
                predictions
            }
        }
    }

    fun updatePredictions(name:String, timestamp:Long) {
        val oldPredictions = arrayListOf<PredictionItem>()
        oldPredictions.addAll(loadPredictions(timestamp = timestamp))
        // An empty or unreadable cache leaves nothing to rename, and nothing is saved.
        if (oldPredictions.size > 0) {
            for (i in oldPredictions.indices) {
                oldPredictions[i].location.name = name
            }
            savePredictions(predictions=oldPredictions, timestamp = timestamp)
        } else {
            Log.e("PredictionsUtilT123", "It might be a new day and the predictions are not fetched yet for this location")
        }
    }

    fun savePredictions(predictions: List<PredictionItem>, timestamp: Long): Unit {
        val key = "predictions_pojo_key$timestamp"
        // Registers the key only when no object exists under it yet, so repeated saves add no
        // further key rows.
        if (!pojo.isExist(key)) {
            val values = ContentValues()
            values.put(keyColumn, key)
            database.insert(keysTable, values)
        }
        pojo.insertOrUpdate(key, predictions)
        return
    }


    /**
     * Cursor callbacks used by clearAllKeys; each row's key column is appended to the caller's
     * list.
     */
    class KeysCallback(private val list:ArrayList<String>, private  val cache:PredictionCache): CursorCallback {
        override fun onCursorQueried(cursor: EasyCursor) {
            cursor.iterate(KeyListener(list,cache))
        }
        class KeyListener(private val list:ArrayList<String>, private val cache:PredictionCache): IterateListener {
            override fun onNext(cursor: EasyCursor) {
                list.add(cursor.getString(cache.keyColumn))
            }
        }
    }

}
