/*
 * Full-screen dialog that pages through images, each with an optional caption. newInstance checks
 * and packs the urls, the comments and a clamped start index into arguments. onViewCreated reads
 * them back, gives the pager an adapter that creates one ImageScaleFragment per url, and changes
 * the caption when the page changes. A page indicator, hidden for fewer than two pages, follows
 * the selected page through a StateFlow. Window inset listeners move the caption below the status
 * bar and lift the indicator above the navigation bar.
 */
package ui.imageviewer

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.common.dpToPx
import app.ui.indicator.PageIndicator
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welbezo.databinding.FragImageViewerBinding
import tk.welbezo.R

class ImageViewerDialog : DialogFragment(R.layout.frag_image_viewer) {

    companion object {
        fun newInstance(
                urls: List<String>,
                comments: List<String?>,
                startPosition: Int,
        ): ImageViewerDialog {
            // Comments are looked up by the same index as urls, so both lists must be non-empty
            // and the same size.
            if (urls.isEmpty() || comments.isEmpty()) {
                throw RuntimeException("Dialog cannot be instatiated with empty data.")
            }
            if (urls.size != comments.size) {
                throw RuntimeException("Urls and comments should be the same size.")
            }
            val fragment = ImageViewerDialog()
            val args = Bundle()
            // Clamps into range: with 3 urls, 7 becomes 2 and -1 becomes 0. The non-empty check
            // above keeps the range from being empty, which coerceIn would reject.
            args.putInt("startPosition", startPosition.coerceIn(0 until urls.size))
            args.putStringArray("urls", urls.toTypedArray())
            args.putStringArray("comments", comments.toTypedArray())
            fragment.arguments = args
            return fragment
        }
    }

    private val binding: FragImageViewerBinding by viewBinding(FragImageViewerBinding::bind)
    private var comment: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses a full-screen theme with translucent system bars, so content can draw behind them;
        // the inset listeners below pad around them.
        setStyle(
                STYLE_NORMAL,
                android.R.style.Theme_Material_NoActionBar_TranslucentDecor,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! relies on newInstance having stored both arrays.
        val urls = requireArguments().getStringArray("urls")!!
        val comments = requireArguments().getStringArray("comments")!!
        val startPosition = requireArguments().getInt("startPosition")

        binding.pager.adapter =
                object : FragmentPagerAdapter(childFragmentManager) {
                    override fun getCount(): Int {
                        return urls.size
                    }

                    override fun getItem(pos: Int): Fragment {
                        return ImageScaleFragment.newInstance(urls[pos])
                    }
                }

        binding.pager.addOnPageChangeListener(
                object : ViewPager.OnPageChangeListener {
                    override fun onPageSelected(p0: Int) {
                        // Same index as the url, as newInstance requires.
                        showComment(comments[p0])
                    }

                    override fun onPageScrolled(
                            p0: Int,
                            p1: Float,
                            p2: Int,
                    ) {}
                    override fun onPageScrollStateChanged(p0: Int) {}
                },
        )
        // Sets the start caption directly, because the page-selected callback may not fire when
        // the start page is already current, for example position 0.
        showComment(comments[startPosition])
        // Called after the adapter is set, so the index refers to a real page.
        binding.pager.setCurrentItem(startPosition)

        setupCommentInsets()
        configurePageIndicator(urls.size, startPosition)
    }

    private fun configurePageIndicator(
            count: Int,
            position: Int,
    ) {
        // A single image needs no indicator.
        if (count < 2) {
            binding.pageIndicator.visibility = View.GONE
            return
        }

        // Starts at the start position, so the indicator is right before any swipe.
        val pageFlow = kotlinx.coroutines.flow.MutableStateFlow(position)
        binding.pager.addOnPageChangeListener(
                object : ViewPager.OnPageChangeListener {
                    override fun onPageSelected(p0: Int) {
                        pageFlow.value = p0
                    }

                    override fun onPageScrolled(
                            p0: Int,
                            p1: Float,
                            p2: Int,
                    ) {}

                    override fun onPageScrollStateChanged(p0: Int) {}
                },
        )

        binding.pageIndicator.setContent {
            // Each new page index recomposes the indicator.
            val currentPage = pageFlow.collectAsState().value
            PageIndicator(
                    pages = count,
                    currentPage = currentPage,
            )
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.pageIndicator) { _: View, insets: WindowInsetsCompat
            ->
            val navBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            (binding.pageIndicator.layoutParams as android.widget.RelativeLayout.LayoutParams)
                    .apply {
                        // Keeps the dpToPx(24f) gap above the navigation bar: if that gives 72 and
                        // the bar is 63 tall, the margin becomes 135.
                        bottomMargin = requireContext().dpToPx(24f) + navBars.bottom
                        // Reassigning the params asks the view for a new layout with the new
                        // margin.
                        binding.pageIndicator.layoutParams = this
                    }
            // Returns the insets without consuming them.
            insets
        }
    }

    private fun setupCommentInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _: View, allInsets: WindowInsetsCompat
            ->
            val context = requireContext()
            val imageInsets = allInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            // With no status bar inset, the caption keeps its layout padding.
            if (imageInsets.top > 0) {
                binding.comment.apply {
                    // The top is recomputed from dpToPx(8f) each time rather than added to the
                    // current padding, so repeated inset passes do not stack. The other sides are
                    // kept.
                    setPadding(
                            paddingLeft,
                            context.dpToPx(8f) + imageInsets.top,
                            paddingRight,
                            paddingBottom,
                    )
                }
            }
            // Passes all insets on unchanged, so child views still get them.
            allInsets
        }
    }

    /**
     * A null or blank caption is cleared and hidden with GONE, so it takes no space; any other
     * text is shown.
     */
    fun showComment(comment: String?) {
        this.comment = comment
        if (comment.isNullOrBlank()) {
            binding.comment.text = ""
            binding.comment.visibility = View.GONE
        } else {
            binding.comment.text = comment
            binding.comment.visibility = View.VISIBLE
        }
    }
}
