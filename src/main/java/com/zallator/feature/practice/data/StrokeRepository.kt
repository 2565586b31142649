/*
 * Supplies character stroke data through three lookup levels: an in-memory access-ordered map,
 * JSON files under the app cache directory, and then the stroke API. getCharacters removes
 * duplicate characters and serves what it can from memory or disk. Only the remaining characters
 * go to fetchFromNetwork, and every fetched entry is written back to both caches. Disk reads and
 * writes swallow their own errors, so a cache problem only leads to a refetch.
 */
package com.zallator.feature.practice.data

import android.content.Context

import com.zallator.core.network.ApiException
import com.zallator.core.network.NetworkException
import com.zallator.core.ui.stroke.CharacterStrokeData

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.File
import java.io.IOException

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

import retrofit2.HttpException

/**
 * 部分成功策略：批量优先，批量失败时逐字补抓
 */
@Singleton
class StrokeRepository @Inject constructor(
    private val api: StrokeApi,
    @ApplicationContext private val context: Context,
) {
    /**
     * 内存缓存（LRU，最多 200 字）
     */
    private val memoryCache = object : LinkedHashMap<String, CharacterStrokeData>(200, 0.75f, true) {
        // The map is built in access order, so when an insert brings the size to 201, the entry
        // least recently read or written is evicted.
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, CharacterStrokeData>?): Boolean {
            return size > 200
        }
    }
    private val diskDir: File = File(context.cacheDir, "strokes").also { it.mkdirs() }

    /**
     * 批量获取字符笔顺数据，按 内存 → 磁盘 → 网络 顺序查找
     */
    suspend fun getCharacters(characters: List<String>): Map<String, CharacterStrokeData> {
        // Removing duplicates means a repeated character is looked up and requested only once.
        val uniqueChars = characters.distinct()
        val result = mutableMapOf<String, CharacterStrokeData>()
        val missing = mutableListOf<String>()

        // 内存层
        for (char in uniqueChars) {
            val cached = memoryCache[char]
            if (cached != null) {
                result[char] = cached
            } else {
                // 磁盘层
                val disk = readFromDisk(char)
                if (disk != null) {
                    result[char] = disk
                    memoryCache[char] = disk
                } else {
                    missing.add(char)
                }
            }
        }

        // When every character was found in memory or on disk, no network request is made.
        if (missing.isEmpty()) return result

        // 网络层：批量优先
        val fetched = fetchFromNetwork(missing)
        // Only characters the server actually returned are cached and included; a requested
        // character with no data is simply absent from the returned map.
        for ((char, data) in fetched) {
            result[char] = data
            memoryCache[char] = data
            writeToDisk(char, data)
        }

        return result
    }

    private suspend fun fetchFromNetwork(
        characters: List<String>,
    ): Map<String, CharacterStrokeData> {
        // 先尝试批量请求
        val batchResult = runCatching {
            // HTTP and IO errors are wrapped, but runCatching catches them along with API and
            // parser errors, so any failure in the batch path triggers the per-character fallback.
            val resp = try {
                api.getStrokes(StrokeQueryBody(characters))
            } catch (e: HttpException) {
                throw NetworkException(e, e.code())
            } catch (e: IOException) {
                throw NetworkException(e)
            }
            if (resp.isSuccess) {
                val items = resp.data ?: throw ApiException(resp.code, "empty data")
                items.associate { dto ->
                    dto.character to StrokeDataParser.parse(dto.character, dto.strokeDataRaw)
                }
            } else throw ApiException(resp.code, resp.message)
        }
        // A successful batch is returned as is, even if some characters are missing from its
        // items.
        if (batchResult.isSuccess) {
            return batchResult.getOrThrow()
        }

        // 批量失败：逐字补抓
        val results = mutableMapOf<String, CharacterStrokeData>()
        // Requests run one at a time; for example, if the batch for A and B fails and then B's own
        // request throws, only A is returned.
        for (char in characters) {
            runCatching {
                val resp = try {
                    api.getStrokes(StrokeQueryBody(listOf(char)))
                } catch (e: HttpException) {
                    throw NetworkException(e, e.code())
                } catch (e: IOException) {
                    throw NetworkException(e)
                }
                if (resp.isSuccess) {
                    val items = resp.data ?: throw ApiException(resp.code, "empty data")
                    val dto = items.firstOrNull()
                    if (dto != null) {
                        // The entry is keyed by the requested character, while parsing uses the
                        // character reported by the server.
                        results[char] = StrokeDataParser.parse(dto.character, dto.strokeDataRaw)
                    }
                }
            }
        }
        return results
    }

    // ---- 磁盘缓存 ----
    private fun readFromDisk(character: String): CharacterStrokeData? = runCatching {
        val file = File(diskDir, "$character.json")
        // runCatching is inline, so this return exits readFromDisk directly with null and no
        // exception.
        if (!file.exists()) return null
        val raw = file.readText()
        // The stored strokeData string goes to the same parser as network data, and unknown keys
        // in the file are tolerated.
        val diskItem = Json { ignoreUnknownKeys = true }.decodeFromString<StrokeDiskItem>(raw)
        StrokeDataParser.parse(character, diskItem.strokeData)
    }.getOrNull()

    private fun writeToDisk(character: String, data: CharacterStrokeData) {
        runCatching {
            val files = diskDir.listFiles() ?: emptyArray()
            // Once 500 or more files exist, all of them are deleted before writing, which leaves a
            // single file afterwards.
            if (files.size >= 500) {
                files.forEach { it.delete() } // 满了就清空
            }
            // Medians are flattened to [x, y] lists and the payload is stored as a string inside
            // StrokeDiskItem, matching what readFromDisk hands to the parser.
            val payload = Json.encodeToString(
                StrokeDataDiskPayload.serializer(),
                StrokeDataDiskPayload(
                    data.strokes,
                    data.medians.map { points -> points.map { listOf(it.x, it.y) } },
                ),
            )
            val diskItem = StrokeDiskItem(character, payload)
            val file = File(diskDir, "$character.json")
            file.writeText(Json.encodeToString(StrokeDiskItem.serializer(), diskItem))
        }
    }
}
