package mapper

import com.alrofen.transit.shared.mvp.domain.entities.Mapper
import com.alrofen.transit.shared.mvp.domain.entities.User
import com.google.firebase.auth.FirebaseUser

/** The signed-in Firebase user as the screens show it. */
object UserMapper : Mapper<FirebaseUser, User>() {
    override fun mapFrom(from: FirebaseUser): User =
        User(from.displayName, from.email, from.photoUrl?.toString(), from.isAnonymous)
}
