/*
 * Gives typed access to the user endpoints of UserApi: each public method hands its call to
 * request, which returns the payload or throws NetworkException for transport failures and
 * ApiException for rejected or empty results.
 */
package com.zallator.app.di

import com.zallator.core.network.ApiException
import com.zallator.core.network.ApiResult
import com.zallator.core.network.NetworkException
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.HttpException

@Singleton
class UserRepository @Inject constructor(
    private val api: UserApi,
) {
    suspend fun getMe(): UserProfile = request { api.getMe() }
    suspend fun getStats(): UserStats = request { api.getStats() }
    suspend fun getLevel(): UserLevel = request { api.getLevel() }
    suspend fun levelDefinitions(): List<LevelDefinition> = request { api.levelDefinitions() }
    suspend fun updateLevel(level: Int): UserLevel = request {
        api.updateLevel(UpdateLevelBody(level))
    }
    /**
     * Both fields default to null, so callers may set just one of them.
     */
    suspend fun updateProfile(nickname: String? = null, avatarKey: String? = null): UserProfile =
        request { api.updateProfile(UpdateProfileBody(nickname, avatarKey)) }
    suspend fun cancelAccount(): Unit = request { api.cancelAccount() }

    // Maps transport failures to NetworkException and unwraps the ApiResult payload;
    // a missing payload is only accepted when the expected type is Unit.
    private suspend inline fun <reified T> request(block: suspend () -> ApiResult<T>): T {
        val result = try {
            block()
        } catch (e: HttpException) {
            // The HTTP status code is kept on the NetworkException, while IO failures carry none.
            throw NetworkException(e, e.code())
        } catch (e: IOException) {
            throw NetworkException(e)
        } catch (e: ApiException) {
            throw e
        }
        // A failed result is checked before its data, so its own code and message win over the
        // empty-data case.
        if (!result.isSuccess) {
            throw ApiException(result.code, result.message)
        }
        val data = result.data
        if (data == null) {
            // Reified T makes this runtime check possible: cancelAccount gets Unit back for a null
            // payload, while getMe would throw "empty data".
            if (T::class != Unit::class) {
                throw ApiException(result.code, "empty data")
            }
            return Unit as T
        }
        return data
    }
}
