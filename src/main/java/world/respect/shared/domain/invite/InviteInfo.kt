package world.respect.shared.domain.invite

/**
 * An invite to join a class, as the school's server knows it by its code.
 */
data class InviteInfo(
    val code: String,
    val school: School,
    val className: String,
    val classGuid: String,
    val role: PersonRole,
)

/**
 * @param name the school's name by language tag, e.g. "en" to "Riverside School"
 */
data class School(val name: Map<String, String>)

/**
 * An invite is for a teacher or a student; a student invite also lets a parent sign up.
 */
enum class PersonRole { STUDENT, PARENT, TEACHER }
