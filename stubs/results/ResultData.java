package results;

/** Stand-in for an unserved SDK's callback result (probably the consent form's FormError); a type only. */
public class ResultData {
}
