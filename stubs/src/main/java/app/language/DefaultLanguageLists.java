// Stand-in for the Sud mini-game platform SDK (tech.sud.mgp) internals: the SDK's default session state.
package app.language;

public class DefaultLanguageLists extends LanguageLists {
}
