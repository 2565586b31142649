package com.zallator.stubs

import androidx.test.core.app.ApplicationProvider
import com.zallator.app.WordBridgeApp
import com.zallator.app.auth.AuthRepository
import com.zallator.app.di.UserRepository
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StandInStartTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun keyStore() = AndroidKeyStoreStandIn.install()
    }

    private val app = ApplicationProvider.getApplicationContext<WordBridgeApp>()

    /** The app's own singleton of type [T], from the kept Hilt graph (its `Provider<T>` field). */
    private inline fun <reified T> singleton(): T {
        val component = app.generatedComponent()
        val field = component.javaClass.declaredFields.single {
            (it.genericType as? ParameterizedType)?.actualTypeArguments?.singleOrNull() == T::class.java
        }
        field.isAccessible = true
        val provider = field.get(component)
        return provider.javaClass.getMethod("get").invoke(provider) as T
    }

    @Test
    fun signedInThroughTheAppTheProfileComesFromTheStandIn() = runBlocking {
        startStandInFor(app).use { server ->
            val auth = singleton<AuthRepository>()
            val users = singleton<UserRepository>()
            val code = auth.sendOtp("13800001234").code!!
            auth.login("13800001234", code)

            assertEquals("User1234", users.getMe().nickname)
            users.updateProfile(nickname = "小明")
            assertEquals("小明", users.getMe().nickname)
            assertEquals("小明", server.state.accounts.values.single().nickname)
        }
    }
}
