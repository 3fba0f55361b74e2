// Stand-in for the host: net.neoforged.fml.config.IConfigSpec (config spec contract).
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;

public interface IConfigSpec {
    boolean isCorrect(CommentedConfig config);
    void correct(CommentedConfig config);
    void acceptConfig(CommentedConfig config);
}
