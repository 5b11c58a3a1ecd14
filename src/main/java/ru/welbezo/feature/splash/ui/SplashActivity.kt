/*
 * Splash screen that routes the user onward. If opened by an ACTION_VIEW deep link, it forwards
 * the link's URI to MainActivity at once and finishes; otherwise it waits for SplashViewModel to
 * emit an effect and starts MainActivity or LoginActivity accordingly, finishing itself either
 * way. A NotificationFragment is attached to the root on first creation.
 */
package ru.welbezo.feature.splash.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import coil3.load
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.error.ui.NotificationFragment
import ru.welbezo.databinding.ActivityInitBinding
import ru.welbezo.feature.login.ui.LoginActivity
import ru.welbezo.ui.screens.MainActivity
import tk.welbezo.R

class SplashActivity : BaseActivity() {

    private val binding: ActivityInitBinding by viewBinding(ActivityInitBinding::bind)

    private val viewModel: SplashViewModel by viewModels()
    @Inject
    lateinit var remoteConfig: FirebaseRemoteConfig

    // URI the activity was opened with via ACTION_VIEW, or null.
    private fun getDeepLinkUri(): Uri? {
        var uri: Uri? = null
        // Any other action, including a launcher start, yields null, so the view model path is
        // taken even if data is set.
        if (intent?.action == Intent.ACTION_VIEW) {
            uri = intent?.data
        }
        return uri
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_init)
        binding.imageView.load(R.drawable.background)
        // Only on first creation; after recreation the fragment manager restores the fragment
        // itself, so adding again would duplicate it.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(R.id.root, NotificationFragment())
            }
        }

        val uri = getDeepLinkUri()
        if (uri == null) {

            lifecycleScope.launch {
                // Collection restarts whenever the lifecycle returns to CREATED and is cancelled
                // when it drops below it, that is on destroy.
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    viewModel.effects
                        .onEach { effect ->
                            when (effect) {
                                SplashViewModel.SplashEffect.GoToMain -> {
                                    startActivity(MainActivity.createIntent(this@SplashActivity))
                                    // Finishing removes the splash from the back stack so Back
                                    // does not return to it.
                                    finish()
                                }

                                SplashViewModel.SplashEffect.GoToLogin -> {
                                    startActivity(LoginActivity.createIntent(this@SplashActivity))
                                    finish()
                                }
                            }
                        }
                        .collect()
                }
            }
        } else {
            startActivity(
                MainActivity.createDeeplinkIntent(
                    this,
                    uri.toString()
                )
            )
            finish()
        }
    }

}
