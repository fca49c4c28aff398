/*
 * Builds a battle pass screen from the BattlePassClientState snapshot: a title, claim totals, a
 * horizontally scrolling track of free and premium reward cards, and claim buttons that send
 * requests through BattlePassClientNetworking. populate tears down and rebuilds the whole tree,
 * and method_25393 runs it again whenever the state's revision differs from the one last rendered.
 * The horizontal scroll position survives a rebuild: it is read before the old tree is cleared,
 * then applied on a later method_25393 call once the new container has been laid out. Premium
 * claims are keyed by negative level numbers, both in claimedLevels and in claim requests. The
 * scroll container also draws a banner texture, cropped to fit, in the space below the cards.
 */
package com.g2806.battlepass.client.ui;

import com.g2806.battlepass.client.PremiumClientAccessHelper;
import com.g2806.battlepass.client.network.BattlePassClientNetworking;
import com.g2806.battlepass.client.state.BattlePassClientState;
import com.g2806.battlepass.client.state.BattlePassClientState.BattlePassSnapshot;
import com.g2806.battlepass.client.state.BattlePassClientState.LevelEntry;
import com.g2806.battlepass.client.state.BattlePassClientState.RewardEntry;

import java.util.List;

import io.wispforest.owo.ui.base.BaseOwoScreen;
import io.wispforest.owo.ui.component.Components;
import io.wispforest.owo.ui.component.LabelComponent;
import io.wispforest.owo.ui.container.Containers;
import io.wispforest.owo.ui.container.FlowLayout;
import io.wispforest.owo.ui.container.ScrollContainer;
import io.wispforest.owo.ui.core.Component;
import io.wispforest.owo.ui.core.HorizontalAlignment;
import io.wispforest.owo.ui.core.Insets;
import io.wispforest.owo.ui.core.OwoUIAdapter;
import io.wispforest.owo.ui.core.OwoUIDrawContext;
import io.wispforest.owo.ui.core.Sizing;
import io.wispforest.owo.ui.core.Surface;
import io.wispforest.owo.ui.core.VerticalAlignment;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5250;

public class BattlePassScreen extends BaseOwoScreen<FlowLayout> {
    /**
     * Each card gets one of these surfaces: FREE_PANEL for free cards, PREMIUM_PANEL for premium
     * cards when the player has premium access, and PREMIUM_LOCKED_PANEL otherwise. Each is a flat
     * fill combined with an outline.
     */
    private static final Surface FREE_PANEL = Surface.flat(0xCC174A25).and(Surface.outline(0xFF55C96B));
    private static final Surface PREMIUM_PANEL = Surface.flat(0xCC4A1F5E).and(Surface.outline(0xFFC06BDD));
    private static final Surface PREMIUM_LOCKED_PANEL = Surface.flat(0xCC2B1733).and(Surface.outline(0xFF765080));

    /**
     * Only the most recent populate sets levelScroll, focusedCard and the two scroll flags, and
     * each rebuild clears them first.
     */
    private RememberingHorizontalScrollContainer levelScroll;
    private FlowLayout focusedCard;
    private boolean pendingScroll;
    private boolean restorePreviousScroll;
    private double previousScrollProgress;
    /**
     * This is compared with BattlePassClientState.revision() on every method_25393 call to decide
     * whether a rebuild is needed.
     */
    private int snapshotRevision = -1;
    /**
     * The root is kept from build so that later rebuilds can refill the same root component.
     */
    private FlowLayout rootRef;

    @Override
    protected OwoUIAdapter<FlowLayout> createAdapter() {
        return OwoUIAdapter.create(this, Containers::verticalFlow);
    }

    @Override
    protected void build(FlowLayout rootComponent) {
        this.rootRef = rootComponent;
        populate(rootComponent);
    }

    @Override
    public void method_25393() {
        super.method_25393();
        // The rebuild check runs before the pending scroll step. A rebuild in this call sets
        // pendingScroll on a fresh container that has not been laid out yet, so the scroll
        // normally happens on a later call.
        PremiumUiRefresher.tick(this);

        if (snapshotRevision != BattlePassClientState.revision() && rootRef != null) {
            populate(rootRef);
        }

        // The scroll waits until the container reports a positive child size. Both flags are then
        // cleared, so the scroll is applied only once per rebuild. If the focused card still has
        // zero width at that point, no scroll happens at all.
        if (pendingScroll && levelScroll != null && levelScroll.hasBeenLaidOut()) {
            if (restorePreviousScroll) {
                levelScroll.scrollTo(previousScrollProgress);
            } else if (focusedCard != null && focusedCard.width() > 0) {
                levelScroll.scrollTo(focusedCard);
            }
            pendingScroll = false;
            restorePreviousScroll = false;
        }
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    private void populate(FlowLayout root) {
        // NaN means there was no previous container, as on the first build. combinedTrack then
        // focuses the current level instead of restoring a position.
        double previousProgress = levelScroll == null ? Double.NaN : levelScroll.scrollProgress();
        root.clearChildren();
        root.sizing(Sizing.fill(100), Sizing.fill(100));
        root.surface(Surface.VANILLA_TRANSLUCENT);
        root.padding(Insets.of(6));
        root.horizontalAlignment(HorizontalAlignment.CENTER);
        root.verticalAlignment(VerticalAlignment.CENTER);

        var content = Containers.verticalFlow(Sizing.fill(100), Sizing.content());
        content.surface(Surface.VANILLA_TRANSLUCENT);
        content.padding(Insets.of(6));
        content.gap(6);

        // These fields are reset so no reference to the discarded tree survives; combinedTrack
        // assigns them again for the new tree.
        levelScroll = null;
        focusedCard = null;
        pendingScroll = false;
        restorePreviousScroll = false;
        // The revision is read before the snapshot. A change that lands between the two reads
        // therefore causes one extra rebuild rather than a missed one.
        snapshotRevision = BattlePassClientState.revision();
        var snapshot = BattlePassClientState.snapshot();
        content.child(titleRow(snapshot));
        content.child(summaryRow(snapshot));
        content.child(combinedTrack(snapshot, previousProgress));

        var actionRow = Containers.horizontalFlow(Sizing.fill(100), Sizing.content());
        actionRow.horizontalAlignment(HorizontalAlignment.CENTER);
        actionRow.gap(8);

        // This uses the same checks as the per-card logic, so the Claim All button appears only
        // when at least one card on either track would show a claim button.
        var claimableCount = snapshot.levels().stream()
            .filter(entry -> isFreeClaimable(entry, snapshot) || isPremiumClaimable(entry, snapshot))
            .count();
        if (claimableCount > 0) {
            actionRow.child(Components.button(text("Claim All Available", class_124.field_1065), button -> BattlePassClientNetworking.sendClaimAll()));
        }
        actionRow.child(Components.button(text("Close", class_124.field_1080), button -> method_25419()));
        content.child(actionRow);

        var scroll = Containers.verticalScroll(Sizing.fill(85), Sizing.fill(96), content)
            .scrollbar(ScrollContainer.Scrollbar.vanillaFlat());
        root.child(scroll);
    }

    private FlowLayout combinedTrack(BattlePassSnapshot snapshot, double previousProgress) {
        var panel = panel(Sizing.fill(100), Sizing.content());
        panel.child(label("Reward Track", class_124.field_1065));

        // Each level adds up to two cards in order, the free one first, then the premium one. A
        // card is added only when that track has rewards.
        var levels = Containers.horizontalFlow(Sizing.content(), Sizing.fill(100));
        levels.gap(6);
        for (var entry : snapshot.levels()) {
            if (hasFreeRewards(entry)) {
                var freeCard = rewardPanel(entry, snapshot, false);
                levels.child(freeCard);
                // Math.max(1, ...) makes a current level of 0 focus level 1. Only the first card
                // at that level becomes focusedCard, so the free card wins whenever a level has
                // both.
                if (focusedCard == null && entry.level() == Math.max(1, snapshot.currentLevel())) {
                    focusedCard = freeCard;
                }
            }

            if (hasPremiumRewards(entry)) {
                var premiumCard = rewardPanel(entry, snapshot, true);
                levels.child(premiumCard);
                if (focusedCard == null && entry.level() == Math.max(1, snapshot.currentLevel())) {
                    focusedCard = premiumCard;
                }
            }
        }
        // This fallback covers a current level with no cards, for example one with no rewards or
        // one past the last entry. The first card is focused instead, and with no cards
        // focusedCard stays null.
        if (focusedCard == null && !levels.children().isEmpty() && levels.children().getFirst() instanceof FlowLayout cardLayout) {
            focusedCard = cardLayout;
        }
        // The fixed height leaves room below the cards for the banner that the container draws.
        levelScroll = new RememberingHorizontalScrollContainer(Sizing.fill(100), Sizing.fixed(286), levels);
        levelScroll.scrollbar(ScrollContainer.Scrollbar.vanillaFlat());
        // pendingScroll is always set here. restorePreviousScroll is set only on a rebuild, so a
        // rebuild keeps the user's position while the first build jumps to the current level.
        pendingScroll = true;
        if (!Double.isNaN(previousProgress)) {
            restorePreviousScroll = true;
            previousScrollProgress = previousProgress;
        }
        panel.child(levelScroll);
        return panel;
    }

    private FlowLayout titleRow(BattlePassSnapshot snapshot) {
        var panel = panel(Sizing.fill(100), Sizing.content());
        panel.child(label(snapshot.seasonName() == null || snapshot.seasonName().isBlank() ? "Battle Pass" : snapshot.seasonName(), class_124.field_1065));
        // A negative nextLevelXp is shown as 0 after the slash.
        panel.child(label("Season: " + safe(snapshot.seasonId()) + "   Level: " + snapshot.currentLevel() + "   XP: " + snapshot.currentXp() + "/" + Math.max(snapshot.nextLevelXp(), 0), class_124.field_1060));
        return panel;
    }

    private FlowLayout summaryRow(BattlePassSnapshot snapshot) {
        var panel = panel(Sizing.fill(100), Sizing.content());
        int freeClaimed = 0;
        int premiumClaimed = 0;
        // Negative entries count as premium claims and non-negative ones, including 0, as free
        // claims; nulls are skipped. For example, {3, -3, 5, null} gives 2 free and 1 premium.
        for (Integer claimedLevel : snapshot.claimedLevels()) {
            if (claimedLevel == null) {
                continue;
            }
            if (claimedLevel < 0) {
                premiumClaimed++;
            } else {
                freeClaimed++;
            }
        }
        panel.child(label("Free claimed: " + freeClaimed, class_124.field_1060));
        panel.child(label("Premium claimed: " + premiumClaimed, class_124.field_1076));
        return panel;
    }

    private FlowLayout rewardPanel(LevelEntry entry, BattlePassSnapshot snapshot, boolean premium) {
        var premiumAccess = PremiumClientAccessHelper.hasPremiumAccess();
        // A level is unlocked once currentLevel reaches it. Premium cards also need premium access
        // before they can be claimed.
        var unlocked = entry.level() <= snapshot.currentLevel();
        var canClaim = unlocked && (!premium || premiumAccess);
        // The claim key is the level for free cards and its negation for premium cards. Level 4
        // premium is checked as -4, matching the value sent in sendClaimLevel.
        var claimed = snapshot.claimedLevels().contains(premium ? -entry.level() : entry.level());
        var rewards = premium ? premiumRewards(entry) : freeRewards(entry);
        // A card is claimable only if it can be claimed, has rewards on its own track, and is not
        // yet claimed.
        var claimable = canClaim && !rewards.isEmpty() && !claimed;

        var panel = panel(Sizing.fixed(224), Sizing.content());
        panel.surface(premium ? (premiumAccess ? PREMIUM_PANEL : PREMIUM_LOCKED_PANEL) : FREE_PANEL);
        panel.child(label("Level " + entry.level(), unlocked ? class_124.field_1065 : class_124.field_1080));
        panel.child(label("Unlock XP: " + entry.requiredXp(), unlocked ? class_124.field_1060 : class_124.field_1063));
        panel.child(label(premium ? "Premium" : "Free", premium ? class_124.field_1076 : class_124.field_1060));
        if (rewards.isEmpty()) {
            panel.child(label("—", class_124.field_1063));
        } else {
            for (var reward : rewards) {
                // A blank reward label falls back to the reward id. Rewards on a claimed card use
                // a different colour.
                panel.child(label("• " + safe(reward.label().isBlank() ? reward.id() : reward.label()), claimed ? class_124.field_1080 : class_124.field_1068));
            }
        }
        if (claimed) {
            panel.child(label("Claimed", premium ? class_124.field_1076 : class_124.field_1060));
        } else if (claimable) {
            panel.child(Components.button(
                text(premium ? "Claim Premium" : "Claim Free", premium ? class_124.field_1076 : class_124.field_1060),
                button -> {
                    // The button is disabled and relabelled at once so further clicks send no
                    // duplicate requests. It is replaced when the state's revision changes and the
                    // screen rebuilds.
                    button.active(false);
                    button.method_25355(text("Claiming...", class_124.field_1080));
                    BattlePassClientNetworking.sendClaimLevel(premium ? -entry.level() : entry.level());
                }));
        } else {
            // Reasons are checked in a fixed order, so a premium card without access shows Premium
            // locked even when the level is also locked.
            if (premium && !premiumAccess) {
                panel.child(label("Premium locked", class_124.field_1064));
            } else if (!unlocked) {
                panel.child(label("Locked", class_124.field_1079));
            } else if (rewards.isEmpty()) {
                panel.child(label("No reward", class_124.field_1063));
            } else {
                panel.child(label("Available", class_124.field_1068));
            }
        }
        return panel;
    }

    private static FlowLayout panel(Sizing horizontal, Sizing vertical) {
        var panel = Containers.verticalFlow(horizontal, vertical);
        panel.surface(Surface.DARK_PANEL);
        panel.padding(Insets.of(6));
        panel.gap(4);
        return panel;
    }

    private static LabelComponent label(String value, class_124 color) {
        return Components.label(text(value, color)).horizontalTextAlignment(HorizontalAlignment.LEFT);
    }

    private static class_5250 text(String value, class_124 color) {
        return class_2561.method_43470(value).method_27692(color);
    }

    private static String safe(String value) {
        return value == null ? "" : value;
    }

    private static boolean isPremium(RewardEntry reward) {
        // A null reward or a null id counts as free, so every reward falls on exactly one of the
        // two tracks.
        return reward != null && reward.id() != null && reward.id().startsWith("premium:");
    }

    private static boolean hasFreeRewards(LevelEntry entry) {
        return entry.rewards().stream().anyMatch(reward -> !isPremium(reward));
    }

    private static boolean hasPremiumRewards(LevelEntry entry) {
        return entry.rewards().stream().anyMatch(BattlePassScreen::isPremium);
    }

    private static List<RewardEntry> freeRewards(LevelEntry entry) {
        return entry.rewards().stream().filter(reward -> !isPremium(reward)).toList();
    }

    private static List<RewardEntry> premiumRewards(LevelEntry entry) {
        return entry.rewards().stream().filter(BattlePassScreen::isPremium).toList();
    }

    /**
     * This mirrors rewardPanel's claimable logic for the free track, for the Claim All count.
     */
    private static boolean isFreeClaimable(LevelEntry entry, BattlePassSnapshot snapshot) {
        return entry.level() <= snapshot.currentLevel() && hasFreeRewards(entry) && !snapshot.claimedLevels().contains(entry.level());
    }

    private static boolean isPremiumClaimable(LevelEntry entry, BattlePassSnapshot snapshot) {
        // The premium version adds the access check and looks up the negated level in
        // claimedLevels.
        return PremiumClientAccessHelper.hasPremiumAccess()
            && entry.level() <= snapshot.currentLevel()
            && hasPremiumRewards(entry)
            && !snapshot.claimedLevels().contains(-entry.level());
    }

    @Environment(EnvType.CLIENT)
    private record Thresholds(int previous, int next) {}

    /**
     * A horizontal scroll container that can report whether it has been laid out and its scroll
     * progress, and that paints a banner under the cards.
     */
    private static final class RememberingHorizontalScrollContainer extends ScrollContainer<FlowLayout> {
        private static final class_2960 BANNER_TEXTURE = class_2960.method_60654("gbattlepass:textures/gui/radiant_omen_banner.png");
        private static final int BANNER_TEXTURE_WIDTH = 1672;
        private static final int BANNER_TEXTURE_HEIGHT = 939;

        private final FlowLayout levels;

        private RememberingHorizontalScrollContainer(Sizing horizontal, Sizing vertical, FlowLayout levels) {
            super(ScrollDirection.HORIZONTAL, horizontal, vertical, levels);
            this.levels = levels;
        }

        @Override
        public void draw(OwoUIDrawContext context, int mouseX, int mouseY, float partialTicks, float delta) {
            // The banner is drawn after the normal contents and is skipped whenever the space is
            // too small.
            super.draw(context, mouseX, mouseY, partialTicks, delta);

            int contentLeft = this.x() + 2;

            // This finds the bottom edge of the lowest card, starting from just inside the top
            // edge so that an empty row still gives a value.
            int levelsBottom = this.y() + 2;
            for (Component child : this.levels.children()) {
                levelsBottom = Math.max(levelsBottom, child.y() + child.height());
            }

            int bannerTop = levelsBottom + 4;
            // The banner fills whatever height is left below the cards, minus the scrollbar and a
            // 4-pixel margin.
            int bannerHeight = (this.y() + this.height()) - this.scrollbarThiccness() - 4 - bannerTop;
            int bannerWidth = this.width() - 4;

            if (bannerWidth < 1 || bannerHeight < 12) {
                return;
            }

            double targetAspect = bannerWidth / (double) bannerHeight;
            double textureAspect = BANNER_TEXTURE_WIDTH / (double) BANNER_TEXTURE_HEIGHT;

            // Crop the texture region so the banner fills the free space below the cards without stretching
            int u = 0;
            int v = 0;
            int regionWidth = BANNER_TEXTURE_WIDTH;
            int regionHeight = BANNER_TEXTURE_HEIGHT;

            // This is a worked case. A 300x100 space has an aspect of 3.0, which is above the
            // texture's roughly 1.78. visibleHeight becomes round(1672 / 3) = 557, and v = (939 -
            // 557) / 2 = 191, so a centred horizontal strip is used. A square space instead takes
            // visibleWidth 939 and u = 366.
            if (targetAspect > textureAspect) {
                int visibleHeight = Math.max(1, (int) Math.round(BANNER_TEXTURE_WIDTH / targetAspect));
                v = (BANNER_TEXTURE_HEIGHT - visibleHeight) / 2;
                regionHeight = visibleHeight;
            } else {
                int visibleWidth = Math.max(1, (int) Math.round(BANNER_TEXTURE_HEIGHT * targetAspect));
                u = (BANNER_TEXTURE_WIDTH - visibleWidth) / 2;
                regionWidth = visibleWidth;
            }

            context.method_25293(BANNER_TEXTURE, contentLeft, bannerTop, bannerWidth, bannerHeight,
                u, v, regionWidth, regionHeight, BANNER_TEXTURE_WIDTH, BANNER_TEXTURE_HEIGHT);
        }

        private boolean hasBeenLaidOut() {
            // A positive child size is taken as the sign that layout has run.
            return this.childSize > 0;
        }

        private double scrollProgress() {
            // This returns 0 when there is nothing to scroll, avoiding a division by zero.
            // Otherwise the offset is scaled to 0..1, so an offset of 150 with a maxScroll of 600
            // gives 0.25. That value is what method_25393 passes back to scrollTo.
            if (this.maxScroll <= 0) {
                return 0d;
            }
            return Math.max(0d, Math.min(1d, this.scrollOffset / this.maxScroll));
        }
    }
}
