/*
 * Shows the prompt that asks the user for location.
 */
package prompt;

public interface PromptPresenter {
  void showPrompt();
}
