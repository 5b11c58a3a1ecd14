package media

import android.net.Uri

typealias ImageUri = Uri
