/*
 * Declares a fixed pool of 1100 empty, final component classes in 100 numbered slots of eleven,
 * each class extending StubActivity, StubService or StubContentProvider. No nested class adds
 * fields or methods, so all behavior comes from those three bases. A class differs from its
 * neighbours only in its name and its base. FIRST_INDEX and LAST_INDEX give the inclusive slot
 * range, 1 through 100, which matches the declared suffixes 01 through 64 in hex. There is no
 * shared state and no required call order; what these classes provide is distinct names.
 */
package com.calvitia.sdk.proxy;

/**
 * Final holder with only static members, acting as a namespace: each stub's binary name is the
 * outer name, a dollar sign, then the simple name, for example
 * com.calvitia.sdk.proxy.ComponentProxyStubs$Service0a, the form Class.forName expects for a
 * nested class.
 */
public final class ComponentProxyStubs {
    // Stub slots are numbered FIRST_INDEX..LAST_INDEX; class name suffixes are that number in hex (01..64).
    public static final int FIRST_INDEX = 1;
    /**
     * Highest slot number, inclusive, so the range holds LAST_INDEX − FIRST_INDEX + 1 = 100 − 1 +
     * 1 = 100 slots, one per declared group. Its hex form 0x64 is the suffix of the last group; a
     * bound of 101 would point at suffix 65, which no class here carries, so the bound and the
     * groups must change together.
     */
    public static final int LAST_INDEX = 100;

    /**
     * First slot, 0x01 = 1: classes 1–11 of 1100. Like every activity variant it extends
     * StubActivity and adds nothing; being public, static and final with no declared constructor,
     * it gets a public no-argument default constructor, so it can be created reflectively without
     * an enclosing instance.
     */
    public static final class Activity01 extends StubActivity {
    }

    /**
     * Same base and same empty body as Activity01; nothing in this class sets a screen
     * orientation, so any behavior tied to the Portrait name comes from outside its own code.
     */
    public static final class ActivityPortrait01 extends StubActivity {
    }

    /**
     * Third of the eight StubActivity variants in each group; identical to its neighbours in code
     * and told apart only by its binary name, ComponentProxyStubs$ActivityLandscape01.
     */
    public static final class ActivityLandscape01 extends StubActivity {
    }

    /**
     * Fourth activity variant. The PIP, PIPPortrait and PIPLandscape trio mirrors the plain,
     * Portrait and Landscape trio in naming only; all six share the same empty body over
     * StubActivity.
     */
    public static final class ActivityPIP01 extends StubActivity {
    }

    /**
     * Fifth activity variant. Every group lists its eleven classes in this same order, so a class
     * is found by combining a fixed variant name with the slot's two-digit hex suffix.
     */
    public static final class ActivityPIPPortrait01 extends StubActivity {
    }

    /**
     * Sixth activity variant, closing the PIP trio for slot 1.
     */
    public static final class ActivityPIPLandscape01 extends StubActivity {
    }

    /**
     * Seventh activity variant. The Dialog family has two members per group, this plain one and
     * the Landscape one below, giving 2 × 100 = 200 Dialog classes in the pool.
     */
    public static final class ActivityDialog01 extends StubActivity {
    }

    /**
     * Eighth and last activity variant of the group, so each slot has 8 activity classes and the
     * pool has 8 × 100 = 800.
     */
    public static final class ActivityDialogLandscape01 extends StubActivity {
    }

    /**
     * First of two service variants per group, extending StubService instead of StubActivity; slot
     * 1's services are services 1 and 2 of the 200 in the pool.
     */
    public static final class Service01 extends StubService {
    }

    /**
     * Second service variant, also over StubService with an empty body; in code it matches
     * Service01 in everything but its name.
     */
    public static final class ForegroundService01 extends StubService {
    }

    /**
     * Sole provider variant per group, extending StubContentProvider, so there is one provider per
     * slot, 100 in all, and provider n belongs to slot n.
     */
    public static final class ContentProvider01 extends StubContentProvider {
    }

    /**
     * Slot 0x02 = 0 × 16 + 2 = 2: classes 12–22 of 1100, activities 9–16 of 800, services 3–4 of
     * 200, provider 2; 98 slots follow.
     */
    public static final class Activity02 extends StubActivity {
    }

    public static final class ActivityPortrait02 extends StubActivity {
    }

    public static final class ActivityLandscape02 extends StubActivity {
    }

    public static final class ActivityPIP02 extends StubActivity {
    }

    public static final class ActivityPIPPortrait02 extends StubActivity {
    }

    public static final class ActivityPIPLandscape02 extends StubActivity {
    }

    public static final class ActivityDialog02 extends StubActivity {
    }

    public static final class ActivityDialogLandscape02 extends StubActivity {
    }

    public static final class Service02 extends StubService {
    }

    public static final class ForegroundService02 extends StubService {
    }

    public static final class ContentProvider02 extends StubContentProvider {
    }

    /**
     * Slot 0x03 = 0 × 16 + 3 = 3: classes 23–33, activities 17–24, services 5–6, provider 3; 97
     * slots follow.
     */
    public static final class Activity03 extends StubActivity {
    }

    public static final class ActivityPortrait03 extends StubActivity {
    }

    public static final class ActivityLandscape03 extends StubActivity {
    }

    public static final class ActivityPIP03 extends StubActivity {
    }

    public static final class ActivityPIPPortrait03 extends StubActivity {
    }

    public static final class ActivityPIPLandscape03 extends StubActivity {
    }

    public static final class ActivityDialog03 extends StubActivity {
    }

    public static final class ActivityDialogLandscape03 extends StubActivity {
    }

    public static final class Service03 extends StubService {
    }

    public static final class ForegroundService03 extends StubService {
    }

    public static final class ContentProvider03 extends StubContentProvider {
    }

    /**
     * Slot 0x04 = 0 × 16 + 4 = 4: classes 34–44, activities 25–32, services 7–8, provider 4; 96
     * slots follow.
     */
    public static final class Activity04 extends StubActivity {
    }

    public static final class ActivityPortrait04 extends StubActivity {
    }

    public static final class ActivityLandscape04 extends StubActivity {
    }

    public static final class ActivityPIP04 extends StubActivity {
    }

    public static final class ActivityPIPPortrait04 extends StubActivity {
    }

    public static final class ActivityPIPLandscape04 extends StubActivity {
    }

    public static final class ActivityDialog04 extends StubActivity {
    }

    public static final class ActivityDialogLandscape04 extends StubActivity {
    }

    public static final class Service04 extends StubService {
    }

    public static final class ForegroundService04 extends StubService {
    }

    public static final class ContentProvider04 extends StubContentProvider {
    }

    /**
     * Slot 0x05 = 0 × 16 + 5 = 5: classes 45–55, activities 33–40, services 9–10, provider 5; 95
     * slots follow.
     */
    public static final class Activity05 extends StubActivity {
    }

    public static final class ActivityPortrait05 extends StubActivity {
    }

    public static final class ActivityLandscape05 extends StubActivity {
    }

    public static final class ActivityPIP05 extends StubActivity {
    }

    public static final class ActivityPIPPortrait05 extends StubActivity {
    }

    public static final class ActivityPIPLandscape05 extends StubActivity {
    }

    public static final class ActivityDialog05 extends StubActivity {
    }

    public static final class ActivityDialogLandscape05 extends StubActivity {
    }

    public static final class Service05 extends StubService {
    }

    public static final class ForegroundService05 extends StubService {
    }

    public static final class ContentProvider05 extends StubContentProvider {
    }

    /**
     * Slot 0x06 = 0 × 16 + 6 = 6: classes 56–66, activities 41–48, services 11–12, provider 6; 94
     * slots follow.
     */
    public static final class Activity06 extends StubActivity {
    }

    public static final class ActivityPortrait06 extends StubActivity {
    }

    public static final class ActivityLandscape06 extends StubActivity {
    }

    public static final class ActivityPIP06 extends StubActivity {
    }

    public static final class ActivityPIPPortrait06 extends StubActivity {
    }

    public static final class ActivityPIPLandscape06 extends StubActivity {
    }

    public static final class ActivityDialog06 extends StubActivity {
    }

    public static final class ActivityDialogLandscape06 extends StubActivity {
    }

    public static final class Service06 extends StubService {
    }

    public static final class ForegroundService06 extends StubService {
    }

    public static final class ContentProvider06 extends StubContentProvider {
    }

    /**
     * Slot 0x07 = 0 × 16 + 7 = 7: classes 67–77, activities 49–56, services 13–14, provider 7; 93
     * slots follow.
     */
    public static final class Activity07 extends StubActivity {
    }

    public static final class ActivityPortrait07 extends StubActivity {
    }

    public static final class ActivityLandscape07 extends StubActivity {
    }

    public static final class ActivityPIP07 extends StubActivity {
    }

    public static final class ActivityPIPPortrait07 extends StubActivity {
    }

    public static final class ActivityPIPLandscape07 extends StubActivity {
    }

    public static final class ActivityDialog07 extends StubActivity {
    }

    public static final class ActivityDialogLandscape07 extends StubActivity {
    }

    public static final class Service07 extends StubService {
    }

    public static final class ForegroundService07 extends StubService {
    }

    public static final class ContentProvider07 extends StubContentProvider {
    }

    /**
     * Slot 0x08 = 0 × 16 + 8 = 8: classes 78–88, activities 57–64, services 15–16, provider 8; 92
     * slots follow.
     */
    public static final class Activity08 extends StubActivity {
    }

    public static final class ActivityPortrait08 extends StubActivity {
    }

    public static final class ActivityLandscape08 extends StubActivity {
    }

    public static final class ActivityPIP08 extends StubActivity {
    }

    public static final class ActivityPIPPortrait08 extends StubActivity {
    }

    public static final class ActivityPIPLandscape08 extends StubActivity {
    }

    public static final class ActivityDialog08 extends StubActivity {
    }

    public static final class ActivityDialogLandscape08 extends StubActivity {
    }

    public static final class Service08 extends StubService {
    }

    public static final class ForegroundService08 extends StubService {
    }

    public static final class ContentProvider08 extends StubContentProvider {
    }

    /**
     * Slot 0x09 = 0 × 16 + 9 = 9: classes 89–99, activities 65–72, services 17–18, provider 9; 91
     * slots follow.
     */
    public static final class Activity09 extends StubActivity {
    }

    public static final class ActivityPortrait09 extends StubActivity {
    }

    public static final class ActivityLandscape09 extends StubActivity {
    }

    public static final class ActivityPIP09 extends StubActivity {
    }

    public static final class ActivityPIPPortrait09 extends StubActivity {
    }

    public static final class ActivityPIPLandscape09 extends StubActivity {
    }

    public static final class ActivityDialog09 extends StubActivity {
    }

    public static final class ActivityDialogLandscape09 extends StubActivity {
    }

    public static final class Service09 extends StubService {
    }

    public static final class ForegroundService09 extends StubService {
    }

    public static final class ContentProvider09 extends StubContentProvider {
    }

    /**
     * Slot 0x0a = 0 × 16 + 10 = 10: classes 100–110, activities 73–80, services 19–20, provider
     * 10; 90 slots follow. Hex letters in suffixes are lowercase, as String.format("%02x", 10)
     * gives 0a; Java names are case-sensitive, so Activity0A would name no class here.
     */
    public static final class Activity0a extends StubActivity {
    }

    public static final class ActivityPortrait0a extends StubActivity {
    }

    public static final class ActivityLandscape0a extends StubActivity {
    }

    public static final class ActivityPIP0a extends StubActivity {
    }

    public static final class ActivityPIPPortrait0a extends StubActivity {
    }

    public static final class ActivityPIPLandscape0a extends StubActivity {
    }

    public static final class ActivityDialog0a extends StubActivity {
    }

    public static final class ActivityDialogLandscape0a extends StubActivity {
    }

    public static final class Service0a extends StubService {
    }

    public static final class ForegroundService0a extends StubService {
    }

    public static final class ContentProvider0a extends StubContentProvider {
    }

    /**
     * Slot 0x0b = 0 × 16 + 11 = 11: classes 111–121, activities 81–88, services 21–22, provider
     * 11; 89 slots follow.
     */
    public static final class Activity0b extends StubActivity {
    }

    public static final class ActivityPortrait0b extends StubActivity {
    }

    public static final class ActivityLandscape0b extends StubActivity {
    }

    public static final class ActivityPIP0b extends StubActivity {
    }

    public static final class ActivityPIPPortrait0b extends StubActivity {
    }

    public static final class ActivityPIPLandscape0b extends StubActivity {
    }

    public static final class ActivityDialog0b extends StubActivity {
    }

    public static final class ActivityDialogLandscape0b extends StubActivity {
    }

    public static final class Service0b extends StubService {
    }

    public static final class ForegroundService0b extends StubService {
    }

    public static final class ContentProvider0b extends StubContentProvider {
    }

    /**
     * Slot 0x0c = 0 × 16 + 12 = 12: classes 122–132, activities 89–96, services 23–24, provider
     * 12; 88 slots follow.
     */
    public static final class Activity0c extends StubActivity {
    }

    public static final class ActivityPortrait0c extends StubActivity {
    }

    public static final class ActivityLandscape0c extends StubActivity {
    }

    public static final class ActivityPIP0c extends StubActivity {
    }

    public static final class ActivityPIPPortrait0c extends StubActivity {
    }

    public static final class ActivityPIPLandscape0c extends StubActivity {
    }

    public static final class ActivityDialog0c extends StubActivity {
    }

    public static final class ActivityDialogLandscape0c extends StubActivity {
    }

    public static final class Service0c extends StubService {
    }

    public static final class ForegroundService0c extends StubService {
    }

    public static final class ContentProvider0c extends StubContentProvider {
    }

    /**
     * Slot 0x0d = 0 × 16 + 13 = 13: classes 133–143, activities 97–104, services 25–26, provider
     * 13; 87 slots follow.
     */
    public static final class Activity0d extends StubActivity {
    }

    public static final class ActivityPortrait0d extends StubActivity {
    }

    public static final class ActivityLandscape0d extends StubActivity {
    }

    public static final class ActivityPIP0d extends StubActivity {
    }

    public static final class ActivityPIPPortrait0d extends StubActivity {
    }

    public static final class ActivityPIPLandscape0d extends StubActivity {
    }

    public static final class ActivityDialog0d extends StubActivity {
    }

    public static final class ActivityDialogLandscape0d extends StubActivity {
    }

    public static final class Service0d extends StubService {
    }

    public static final class ForegroundService0d extends StubService {
    }

    public static final class ContentProvider0d extends StubContentProvider {
    }

    /**
     * Slot 0x0e = 0 × 16 + 14 = 14: classes 144–154, activities 105–112, services 27–28, provider
     * 14; 86 slots follow.
     */
    public static final class Activity0e extends StubActivity {
    }

    public static final class ActivityPortrait0e extends StubActivity {
    }

    public static final class ActivityLandscape0e extends StubActivity {
    }

    public static final class ActivityPIP0e extends StubActivity {
    }

    public static final class ActivityPIPPortrait0e extends StubActivity {
    }

    public static final class ActivityPIPLandscape0e extends StubActivity {
    }

    public static final class ActivityDialog0e extends StubActivity {
    }

    public static final class ActivityDialogLandscape0e extends StubActivity {
    }

    public static final class Service0e extends StubService {
    }

    public static final class ForegroundService0e extends StubService {
    }

    public static final class ContentProvider0e extends StubContentProvider {
    }

    /**
     * Slot 0x0f = 0 × 16 + 15 = 15: classes 155–165, activities 113–120, services 29–30, provider
     * 15; 85 slots follow.
     */
    public static final class Activity0f extends StubActivity {
    }

    public static final class ActivityPortrait0f extends StubActivity {
    }

    public static final class ActivityLandscape0f extends StubActivity {
    }

    public static final class ActivityPIP0f extends StubActivity {
    }

    public static final class ActivityPIPPortrait0f extends StubActivity {
    }

    public static final class ActivityPIPLandscape0f extends StubActivity {
    }

    public static final class ActivityDialog0f extends StubActivity {
    }

    public static final class ActivityDialogLandscape0f extends StubActivity {
    }

    public static final class Service0f extends StubService {
    }

    public static final class ForegroundService0f extends StubService {
    }

    public static final class ContentProvider0f extends StubContentProvider {
    }

    /**
     * Slot 0x10 = 1 × 16 + 0 = 16, not 10: the suffix is hex, so Activity10 follows Activity0f.
     * Classes 166–176, activities 121–128, services 31–32, provider 16; 84 slots follow.
     */
    public static final class Activity10 extends StubActivity {
    }

    public static final class ActivityPortrait10 extends StubActivity {
    }

    public static final class ActivityLandscape10 extends StubActivity {
    }

    public static final class ActivityPIP10 extends StubActivity {
    }

    public static final class ActivityPIPPortrait10 extends StubActivity {
    }

    public static final class ActivityPIPLandscape10 extends StubActivity {
    }

    public static final class ActivityDialog10 extends StubActivity {
    }

    public static final class ActivityDialogLandscape10 extends StubActivity {
    }

    public static final class Service10 extends StubService {
    }

    public static final class ForegroundService10 extends StubService {
    }

    public static final class ContentProvider10 extends StubContentProvider {
    }

    /**
     * Slot 0x11 = 1 × 16 + 1 = 17: classes 177–187, activities 129–136, services 33–34, provider
     * 17; 83 slots follow.
     */
    public static final class Activity11 extends StubActivity {
    }

    public static final class ActivityPortrait11 extends StubActivity {
    }

    public static final class ActivityLandscape11 extends StubActivity {
    }

    public static final class ActivityPIP11 extends StubActivity {
    }

    public static final class ActivityPIPPortrait11 extends StubActivity {
    }

    public static final class ActivityPIPLandscape11 extends StubActivity {
    }

    public static final class ActivityDialog11 extends StubActivity {
    }

    public static final class ActivityDialogLandscape11 extends StubActivity {
    }

    public static final class Service11 extends StubService {
    }

    public static final class ForegroundService11 extends StubService {
    }

    public static final class ContentProvider11 extends StubContentProvider {
    }

    /**
     * Slot 0x12 = 1 × 16 + 2 = 18: classes 188–198, activities 137–144, services 35–36, provider
     * 18; 82 slots follow.
     */
    public static final class Activity12 extends StubActivity {
    }

    public static final class ActivityPortrait12 extends StubActivity {
    }

    public static final class ActivityLandscape12 extends StubActivity {
    }

    public static final class ActivityPIP12 extends StubActivity {
    }

    public static final class ActivityPIPPortrait12 extends StubActivity {
    }

    public static final class ActivityPIPLandscape12 extends StubActivity {
    }

    public static final class ActivityDialog12 extends StubActivity {
    }

    public static final class ActivityDialogLandscape12 extends StubActivity {
    }

    public static final class Service12 extends StubService {
    }

    public static final class ForegroundService12 extends StubService {
    }

    public static final class ContentProvider12 extends StubContentProvider {
    }

    /**
     * Slot 0x13 = 1 × 16 + 3 = 19: classes 199–209, activities 145–152, services 37–38, provider
     * 19; 81 slots follow.
     */
    public static final class Activity13 extends StubActivity {
    }

    public static final class ActivityPortrait13 extends StubActivity {
    }

    public static final class ActivityLandscape13 extends StubActivity {
    }

    public static final class ActivityPIP13 extends StubActivity {
    }

    public static final class ActivityPIPPortrait13 extends StubActivity {
    }

    public static final class ActivityPIPLandscape13 extends StubActivity {
    }

    public static final class ActivityDialog13 extends StubActivity {
    }

    public static final class ActivityDialogLandscape13 extends StubActivity {
    }

    public static final class Service13 extends StubService {
    }

    public static final class ForegroundService13 extends StubService {
    }

    public static final class ContentProvider13 extends StubContentProvider {
    }

    /**
     * Slot 0x14 = 1 × 16 + 4 = 20: classes 210–220, activities 153–160, services 39–40, provider
     * 20; 80 slots follow.
     */
    public static final class Activity14 extends StubActivity {
    }

    public static final class ActivityPortrait14 extends StubActivity {
    }

    public static final class ActivityLandscape14 extends StubActivity {
    }

    public static final class ActivityPIP14 extends StubActivity {
    }

    public static final class ActivityPIPPortrait14 extends StubActivity {
    }

    public static final class ActivityPIPLandscape14 extends StubActivity {
    }

    public static final class ActivityDialog14 extends StubActivity {
    }

    public static final class ActivityDialogLandscape14 extends StubActivity {
    }

    public static final class Service14 extends StubService {
    }

    public static final class ForegroundService14 extends StubService {
    }

    public static final class ContentProvider14 extends StubContentProvider {
    }

    /**
     * Slot 0x15 = 1 × 16 + 5 = 21: classes 221–231, activities 161–168, services 41–42, provider
     * 21; 79 slots follow.
     */
    public static final class Activity15 extends StubActivity {
    }

    public static final class ActivityPortrait15 extends StubActivity {
    }

    public static final class ActivityLandscape15 extends StubActivity {
    }

    public static final class ActivityPIP15 extends StubActivity {
    }

    public static final class ActivityPIPPortrait15 extends StubActivity {
    }

    public static final class ActivityPIPLandscape15 extends StubActivity {
    }

    public static final class ActivityDialog15 extends StubActivity {
    }

    public static final class ActivityDialogLandscape15 extends StubActivity {
    }

    public static final class Service15 extends StubService {
    }

    public static final class ForegroundService15 extends StubService {
    }

    public static final class ContentProvider15 extends StubContentProvider {
    }

    /**
     * Slot 0x16 = 1 × 16 + 6 = 22: classes 232–242, activities 169–176, services 43–44, provider
     * 22; 78 slots follow.
     */
    public static final class Activity16 extends StubActivity {
    }

    public static final class ActivityPortrait16 extends StubActivity {
    }

    public static final class ActivityLandscape16 extends StubActivity {
    }

    public static final class ActivityPIP16 extends StubActivity {
    }

    public static final class ActivityPIPPortrait16 extends StubActivity {
    }

    public static final class ActivityPIPLandscape16 extends StubActivity {
    }

    public static final class ActivityDialog16 extends StubActivity {
    }

    public static final class ActivityDialogLandscape16 extends StubActivity {
    }

    public static final class Service16 extends StubService {
    }

    public static final class ForegroundService16 extends StubService {
    }

    public static final class ContentProvider16 extends StubContentProvider {
    }

    /**
     * Slot 0x17 = 1 × 16 + 7 = 23: classes 243–253, activities 177–184, services 45–46, provider
     * 23; 77 slots follow.
     */
    public static final class Activity17 extends StubActivity {
    }

    public static final class ActivityPortrait17 extends StubActivity {
    }

    public static final class ActivityLandscape17 extends StubActivity {
    }

    public static final class ActivityPIP17 extends StubActivity {
    }

    public static final class ActivityPIPPortrait17 extends StubActivity {
    }

    public static final class ActivityPIPLandscape17 extends StubActivity {
    }

    public static final class ActivityDialog17 extends StubActivity {
    }

    public static final class ActivityDialogLandscape17 extends StubActivity {
    }

    public static final class Service17 extends StubService {
    }

    public static final class ForegroundService17 extends StubService {
    }

    public static final class ContentProvider17 extends StubContentProvider {
    }

    /**
     * Slot 0x18 = 1 × 16 + 8 = 24: classes 254–264, activities 185–192, services 47–48, provider
     * 24; 76 slots follow.
     */
    public static final class Activity18 extends StubActivity {
    }

    public static final class ActivityPortrait18 extends StubActivity {
    }

    public static final class ActivityLandscape18 extends StubActivity {
    }

    public static final class ActivityPIP18 extends StubActivity {
    }

    public static final class ActivityPIPPortrait18 extends StubActivity {
    }

    public static final class ActivityPIPLandscape18 extends StubActivity {
    }

    public static final class ActivityDialog18 extends StubActivity {
    }

    public static final class ActivityDialogLandscape18 extends StubActivity {
    }

    public static final class Service18 extends StubService {
    }

    public static final class ForegroundService18 extends StubService {
    }

    public static final class ContentProvider18 extends StubContentProvider {
    }

    /**
     * Slot 0x19 = 1 × 16 + 9 = 25: classes 265–275, activities 193–200, services 49–50, provider
     * 25; 75 slots follow.
     */
    public static final class Activity19 extends StubActivity {
    }

    public static final class ActivityPortrait19 extends StubActivity {
    }

    public static final class ActivityLandscape19 extends StubActivity {
    }

    public static final class ActivityPIP19 extends StubActivity {
    }

    public static final class ActivityPIPPortrait19 extends StubActivity {
    }

    public static final class ActivityPIPLandscape19 extends StubActivity {
    }

    public static final class ActivityDialog19 extends StubActivity {
    }

    public static final class ActivityDialogLandscape19 extends StubActivity {
    }

    public static final class Service19 extends StubService {
    }

    public static final class ForegroundService19 extends StubService {
    }

    public static final class ContentProvider19 extends StubContentProvider {
    }

    /**
     * Slot 0x1a = 1 × 16 + 10 = 26: classes 276–286, activities 201–208, services 51–52, provider
     * 26; 74 slots follow.
     */
    public static final class Activity1a extends StubActivity {
    }

    public static final class ActivityPortrait1a extends StubActivity {
    }

    public static final class ActivityLandscape1a extends StubActivity {
    }

    public static final class ActivityPIP1a extends StubActivity {
    }

    public static final class ActivityPIPPortrait1a extends StubActivity {
    }

    public static final class ActivityPIPLandscape1a extends StubActivity {
    }

    public static final class ActivityDialog1a extends StubActivity {
    }

    public static final class ActivityDialogLandscape1a extends StubActivity {
    }

    public static final class Service1a extends StubService {
    }

    public static final class ForegroundService1a extends StubService {
    }

    public static final class ContentProvider1a extends StubContentProvider {
    }

    /**
     * Slot 0x1b = 1 × 16 + 11 = 27: classes 287–297, activities 209–216, services 53–54, provider
     * 27; 73 slots follow.
     */
    public static final class Activity1b extends StubActivity {
    }

    public static final class ActivityPortrait1b extends StubActivity {
    }

    public static final class ActivityLandscape1b extends StubActivity {
    }

    public static final class ActivityPIP1b extends StubActivity {
    }

    public static final class ActivityPIPPortrait1b extends StubActivity {
    }

    public static final class ActivityPIPLandscape1b extends StubActivity {
    }

    public static final class ActivityDialog1b extends StubActivity {
    }

    public static final class ActivityDialogLandscape1b extends StubActivity {
    }

    public static final class Service1b extends StubService {
    }

    public static final class ForegroundService1b extends StubService {
    }

    public static final class ContentProvider1b extends StubContentProvider {
    }

    /**
     * Slot 0x1c = 1 × 16 + 12 = 28: classes 298–308, activities 217–224, services 55–56, provider
     * 28; 72 slots follow.
     */
    public static final class Activity1c extends StubActivity {
    }

    public static final class ActivityPortrait1c extends StubActivity {
    }

    public static final class ActivityLandscape1c extends StubActivity {
    }

    public static final class ActivityPIP1c extends StubActivity {
    }

    public static final class ActivityPIPPortrait1c extends StubActivity {
    }

    public static final class ActivityPIPLandscape1c extends StubActivity {
    }

    public static final class ActivityDialog1c extends StubActivity {
    }

    public static final class ActivityDialogLandscape1c extends StubActivity {
    }

    public static final class Service1c extends StubService {
    }

    public static final class ForegroundService1c extends StubService {
    }

    public static final class ContentProvider1c extends StubContentProvider {
    }

    /**
     * Slot 0x1d = 1 × 16 + 13 = 29: classes 309–319, activities 225–232, services 57–58, provider
     * 29; 71 slots follow.
     */
    public static final class Activity1d extends StubActivity {
    }

    public static final class ActivityPortrait1d extends StubActivity {
    }

    public static final class ActivityLandscape1d extends StubActivity {
    }

    public static final class ActivityPIP1d extends StubActivity {
    }

    public static final class ActivityPIPPortrait1d extends StubActivity {
    }

    public static final class ActivityPIPLandscape1d extends StubActivity {
    }

    public static final class ActivityDialog1d extends StubActivity {
    }

    public static final class ActivityDialogLandscape1d extends StubActivity {
    }

    public static final class Service1d extends StubService {
    }

    public static final class ForegroundService1d extends StubService {
    }

    public static final class ContentProvider1d extends StubContentProvider {
    }

    /**
     * Slot 0x1e = 1 × 16 + 14 = 30: classes 320–330, activities 233–240, services 59–60, provider
     * 30; 70 slots follow.
     */
    public static final class Activity1e extends StubActivity {
    }

    public static final class ActivityPortrait1e extends StubActivity {
    }

    public static final class ActivityLandscape1e extends StubActivity {
    }

    public static final class ActivityPIP1e extends StubActivity {
    }

    public static final class ActivityPIPPortrait1e extends StubActivity {
    }

    public static final class ActivityPIPLandscape1e extends StubActivity {
    }

    public static final class ActivityDialog1e extends StubActivity {
    }

    public static final class ActivityDialogLandscape1e extends StubActivity {
    }

    public static final class Service1e extends StubService {
    }

    public static final class ForegroundService1e extends StubService {
    }

    public static final class ContentProvider1e extends StubContentProvider {
    }

    /**
     * Slot 0x1f = 1 × 16 + 15 = 31: classes 331–341, activities 241–248, services 61–62, provider
     * 31; 69 slots follow.
     */
    public static final class Activity1f extends StubActivity {
    }

    public static final class ActivityPortrait1f extends StubActivity {
    }

    public static final class ActivityLandscape1f extends StubActivity {
    }

    public static final class ActivityPIP1f extends StubActivity {
    }

    public static final class ActivityPIPPortrait1f extends StubActivity {
    }

    public static final class ActivityPIPLandscape1f extends StubActivity {
    }

    public static final class ActivityDialog1f extends StubActivity {
    }

    public static final class ActivityDialogLandscape1f extends StubActivity {
    }

    public static final class Service1f extends StubService {
    }

    public static final class ForegroundService1f extends StubService {
    }

    public static final class ContentProvider1f extends StubContentProvider {
    }

    /**
     * Slot 0x20 = 2 × 16 + 0 = 32: classes 342–352, activities 249–256, services 63–64, provider
     * 32; 68 slots follow.
     */
    public static final class Activity20 extends StubActivity {
    }

    public static final class ActivityPortrait20 extends StubActivity {
    }

    public static final class ActivityLandscape20 extends StubActivity {
    }

    public static final class ActivityPIP20 extends StubActivity {
    }

    public static final class ActivityPIPPortrait20 extends StubActivity {
    }

    public static final class ActivityPIPLandscape20 extends StubActivity {
    }

    public static final class ActivityDialog20 extends StubActivity {
    }

    public static final class ActivityDialogLandscape20 extends StubActivity {
    }

    public static final class Service20 extends StubService {
    }

    public static final class ForegroundService20 extends StubService {
    }

    public static final class ContentProvider20 extends StubContentProvider {
    }

    /**
     * Slot 0x21 = 2 × 16 + 1 = 33: classes 353–363, activities 257–264, services 65–66, provider
     * 33; 67 slots follow.
     */
    public static final class Activity21 extends StubActivity {
    }

    public static final class ActivityPortrait21 extends StubActivity {
    }

    public static final class ActivityLandscape21 extends StubActivity {
    }

    public static final class ActivityPIP21 extends StubActivity {
    }

    public static final class ActivityPIPPortrait21 extends StubActivity {
    }

    public static final class ActivityPIPLandscape21 extends StubActivity {
    }

    public static final class ActivityDialog21 extends StubActivity {
    }

    public static final class ActivityDialogLandscape21 extends StubActivity {
    }

    public static final class Service21 extends StubService {
    }

    public static final class ForegroundService21 extends StubService {
    }

    public static final class ContentProvider21 extends StubContentProvider {
    }

    /**
     * Slot 0x22 = 2 × 16 + 2 = 34: classes 364–374, activities 265–272, services 67–68, provider
     * 34; 66 slots follow.
     */
    public static final class Activity22 extends StubActivity {
    }

    public static final class ActivityPortrait22 extends StubActivity {
    }

    public static final class ActivityLandscape22 extends StubActivity {
    }

    public static final class ActivityPIP22 extends StubActivity {
    }

    public static final class ActivityPIPPortrait22 extends StubActivity {
    }

    public static final class ActivityPIPLandscape22 extends StubActivity {
    }

    public static final class ActivityDialog22 extends StubActivity {
    }

    public static final class ActivityDialogLandscape22 extends StubActivity {
    }

    public static final class Service22 extends StubService {
    }

    public static final class ForegroundService22 extends StubService {
    }

    public static final class ContentProvider22 extends StubContentProvider {
    }

    /**
     * Slot 0x23 = 2 × 16 + 3 = 35: classes 375–385, activities 273–280, services 69–70, provider
     * 35; 65 slots follow.
     */
    public static final class Activity23 extends StubActivity {
    }

    public static final class ActivityPortrait23 extends StubActivity {
    }

    public static final class ActivityLandscape23 extends StubActivity {
    }

    public static final class ActivityPIP23 extends StubActivity {
    }

    public static final class ActivityPIPPortrait23 extends StubActivity {
    }

    public static final class ActivityPIPLandscape23 extends StubActivity {
    }

    public static final class ActivityDialog23 extends StubActivity {
    }

    public static final class ActivityDialogLandscape23 extends StubActivity {
    }

    public static final class Service23 extends StubService {
    }

    public static final class ForegroundService23 extends StubService {
    }

    public static final class ContentProvider23 extends StubContentProvider {
    }

    /**
     * Slot 0x24 = 2 × 16 + 4 = 36: classes 386–396, activities 281–288, services 71–72, provider
     * 36; 64 slots follow.
     */
    public static final class Activity24 extends StubActivity {
    }

    public static final class ActivityPortrait24 extends StubActivity {
    }

    public static final class ActivityLandscape24 extends StubActivity {
    }

    public static final class ActivityPIP24 extends StubActivity {
    }

    public static final class ActivityPIPPortrait24 extends StubActivity {
    }

    public static final class ActivityPIPLandscape24 extends StubActivity {
    }

    public static final class ActivityDialog24 extends StubActivity {
    }

    public static final class ActivityDialogLandscape24 extends StubActivity {
    }

    public static final class Service24 extends StubService {
    }

    public static final class ForegroundService24 extends StubService {
    }

    public static final class ContentProvider24 extends StubContentProvider {
    }

    /**
     * Slot 0x25 = 2 × 16 + 5 = 37: classes 397–407, activities 289–296, services 73–74, provider
     * 37; 63 slots follow.
     */
    public static final class Activity25 extends StubActivity {
    }

    public static final class ActivityPortrait25 extends StubActivity {
    }

    public static final class ActivityLandscape25 extends StubActivity {
    }

    public static final class ActivityPIP25 extends StubActivity {
    }

    public static final class ActivityPIPPortrait25 extends StubActivity {
    }

    public static final class ActivityPIPLandscape25 extends StubActivity {
    }

    public static final class ActivityDialog25 extends StubActivity {
    }

    public static final class ActivityDialogLandscape25 extends StubActivity {
    }

    public static final class Service25 extends StubService {
    }

    public static final class ForegroundService25 extends StubService {
    }

    public static final class ContentProvider25 extends StubContentProvider {
    }

    /**
     * Slot 0x26 = 2 × 16 + 6 = 38: classes 408–418, activities 297–304, services 75–76, provider
     * 38; 62 slots follow.
     */
    public static final class Activity26 extends StubActivity {
    }

    public static final class ActivityPortrait26 extends StubActivity {
    }

    public static final class ActivityLandscape26 extends StubActivity {
    }

    public static final class ActivityPIP26 extends StubActivity {
    }

    public static final class ActivityPIPPortrait26 extends StubActivity {
    }

    public static final class ActivityPIPLandscape26 extends StubActivity {
    }

    public static final class ActivityDialog26 extends StubActivity {
    }

    public static final class ActivityDialogLandscape26 extends StubActivity {
    }

    public static final class Service26 extends StubService {
    }

    public static final class ForegroundService26 extends StubService {
    }

    public static final class ContentProvider26 extends StubContentProvider {
    }

    /**
     * Slot 0x27 = 2 × 16 + 7 = 39: classes 419–429, activities 305–312, services 77–78, provider
     * 39; 61 slots follow.
     */
    public static final class Activity27 extends StubActivity {
    }

    public static final class ActivityPortrait27 extends StubActivity {
    }

    public static final class ActivityLandscape27 extends StubActivity {
    }

    public static final class ActivityPIP27 extends StubActivity {
    }

    public static final class ActivityPIPPortrait27 extends StubActivity {
    }

    public static final class ActivityPIPLandscape27 extends StubActivity {
    }

    public static final class ActivityDialog27 extends StubActivity {
    }

    public static final class ActivityDialogLandscape27 extends StubActivity {
    }

    public static final class Service27 extends StubService {
    }

    public static final class ForegroundService27 extends StubService {
    }

    public static final class ContentProvider27 extends StubContentProvider {
    }

    /**
     * Slot 0x28 = 2 × 16 + 8 = 40: classes 430–440, activities 313–320, services 79–80, provider
     * 40; 60 slots follow.
     */
    public static final class Activity28 extends StubActivity {
    }

    public static final class ActivityPortrait28 extends StubActivity {
    }

    public static final class ActivityLandscape28 extends StubActivity {
    }

    public static final class ActivityPIP28 extends StubActivity {
    }

    public static final class ActivityPIPPortrait28 extends StubActivity {
    }

    public static final class ActivityPIPLandscape28 extends StubActivity {
    }

    public static final class ActivityDialog28 extends StubActivity {
    }

    public static final class ActivityDialogLandscape28 extends StubActivity {
    }

    public static final class Service28 extends StubService {
    }

    public static final class ForegroundService28 extends StubService {
    }

    public static final class ContentProvider28 extends StubContentProvider {
    }

    /**
     * Slot 0x29 = 2 × 16 + 9 = 41: classes 441–451, activities 321–328, services 81–82, provider
     * 41; 59 slots follow.
     */
    public static final class Activity29 extends StubActivity {
    }

    public static final class ActivityPortrait29 extends StubActivity {
    }

    public static final class ActivityLandscape29 extends StubActivity {
    }

    public static final class ActivityPIP29 extends StubActivity {
    }

    public static final class ActivityPIPPortrait29 extends StubActivity {
    }

    public static final class ActivityPIPLandscape29 extends StubActivity {
    }

    public static final class ActivityDialog29 extends StubActivity {
    }

    public static final class ActivityDialogLandscape29 extends StubActivity {
    }

    public static final class Service29 extends StubService {
    }

    public static final class ForegroundService29 extends StubService {
    }

    public static final class ContentProvider29 extends StubContentProvider {
    }

    /**
     * Slot 0x2a = 2 × 16 + 10 = 42: classes 452–462, activities 329–336, services 83–84, provider
     * 42; 58 slots follow.
     */
    public static final class Activity2a extends StubActivity {
    }

    public static final class ActivityPortrait2a extends StubActivity {
    }

    public static final class ActivityLandscape2a extends StubActivity {
    }

    public static final class ActivityPIP2a extends StubActivity {
    }

    public static final class ActivityPIPPortrait2a extends StubActivity {
    }

    public static final class ActivityPIPLandscape2a extends StubActivity {
    }

    public static final class ActivityDialog2a extends StubActivity {
    }

    public static final class ActivityDialogLandscape2a extends StubActivity {
    }

    public static final class Service2a extends StubService {
    }

    public static final class ForegroundService2a extends StubService {
    }

    public static final class ContentProvider2a extends StubContentProvider {
    }

    /**
     * Slot 0x2b = 2 × 16 + 11 = 43: classes 463–473, activities 337–344, services 85–86, provider
     * 43; 57 slots follow.
     */
    public static final class Activity2b extends StubActivity {
    }

    public static final class ActivityPortrait2b extends StubActivity {
    }

    public static final class ActivityLandscape2b extends StubActivity {
    }

    public static final class ActivityPIP2b extends StubActivity {
    }

    public static final class ActivityPIPPortrait2b extends StubActivity {
    }

    public static final class ActivityPIPLandscape2b extends StubActivity {
    }

    public static final class ActivityDialog2b extends StubActivity {
    }

    public static final class ActivityDialogLandscape2b extends StubActivity {
    }

    public static final class Service2b extends StubService {
    }

    public static final class ForegroundService2b extends StubService {
    }

    public static final class ContentProvider2b extends StubContentProvider {
    }

    /**
     * Slot 0x2c = 2 × 16 + 12 = 44: classes 474–484, activities 345–352, services 87–88, provider
     * 44; 56 slots follow.
     */
    public static final class Activity2c extends StubActivity {
    }

    public static final class ActivityPortrait2c extends StubActivity {
    }

    public static final class ActivityLandscape2c extends StubActivity {
    }

    public static final class ActivityPIP2c extends StubActivity {
    }

    public static final class ActivityPIPPortrait2c extends StubActivity {
    }

    public static final class ActivityPIPLandscape2c extends StubActivity {
    }

    public static final class ActivityDialog2c extends StubActivity {
    }

    public static final class ActivityDialogLandscape2c extends StubActivity {
    }

    public static final class Service2c extends StubService {
    }

    public static final class ForegroundService2c extends StubService {
    }

    public static final class ContentProvider2c extends StubContentProvider {
    }

    /**
     * Slot 0x2d = 2 × 16 + 13 = 45: classes 485–495, activities 353–360, services 89–90, provider
     * 45; 55 slots follow.
     */
    public static final class Activity2d extends StubActivity {
    }

    public static final class ActivityPortrait2d extends StubActivity {
    }

    public static final class ActivityLandscape2d extends StubActivity {
    }

    public static final class ActivityPIP2d extends StubActivity {
    }

    public static final class ActivityPIPPortrait2d extends StubActivity {
    }

    public static final class ActivityPIPLandscape2d extends StubActivity {
    }

    public static final class ActivityDialog2d extends StubActivity {
    }

    public static final class ActivityDialogLandscape2d extends StubActivity {
    }

    public static final class Service2d extends StubService {
    }

    public static final class ForegroundService2d extends StubService {
    }

    public static final class ContentProvider2d extends StubContentProvider {
    }

    /**
     * Slot 0x2e = 2 × 16 + 14 = 46: classes 496–506, activities 361–368, services 91–92, provider
     * 46; 54 slots follow.
     */
    public static final class Activity2e extends StubActivity {
    }

    public static final class ActivityPortrait2e extends StubActivity {
    }

    public static final class ActivityLandscape2e extends StubActivity {
    }

    public static final class ActivityPIP2e extends StubActivity {
    }

    public static final class ActivityPIPPortrait2e extends StubActivity {
    }

    public static final class ActivityPIPLandscape2e extends StubActivity {
    }

    public static final class ActivityDialog2e extends StubActivity {
    }

    public static final class ActivityDialogLandscape2e extends StubActivity {
    }

    public static final class Service2e extends StubService {
    }

    public static final class ForegroundService2e extends StubService {
    }

    public static final class ContentProvider2e extends StubContentProvider {
    }

    /**
     * Slot 0x2f = 2 × 16 + 15 = 47: classes 507–517, activities 369–376, services 93–94, provider
     * 47; 53 slots follow.
     */
    public static final class Activity2f extends StubActivity {
    }

    public static final class ActivityPortrait2f extends StubActivity {
    }

    public static final class ActivityLandscape2f extends StubActivity {
    }

    public static final class ActivityPIP2f extends StubActivity {
    }

    public static final class ActivityPIPPortrait2f extends StubActivity {
    }

    public static final class ActivityPIPLandscape2f extends StubActivity {
    }

    public static final class ActivityDialog2f extends StubActivity {
    }

    public static final class ActivityDialogLandscape2f extends StubActivity {
    }

    public static final class Service2f extends StubService {
    }

    public static final class ForegroundService2f extends StubService {
    }

    public static final class ContentProvider2f extends StubContentProvider {
    }

    /**
     * Slot 0x30 = 3 × 16 + 0 = 48: classes 518–528, activities 377–384, services 95–96, provider
     * 48; 52 slots follow.
     */
    public static final class Activity30 extends StubActivity {
    }

    public static final class ActivityPortrait30 extends StubActivity {
    }

    public static final class ActivityLandscape30 extends StubActivity {
    }

    public static final class ActivityPIP30 extends StubActivity {
    }

    public static final class ActivityPIPPortrait30 extends StubActivity {
    }

    public static final class ActivityPIPLandscape30 extends StubActivity {
    }

    public static final class ActivityDialog30 extends StubActivity {
    }

    public static final class ActivityDialogLandscape30 extends StubActivity {
    }

    public static final class Service30 extends StubService {
    }

    public static final class ForegroundService30 extends StubService {
    }

    public static final class ContentProvider30 extends StubContentProvider {
    }

    /**
     * Slot 0x31 = 3 × 16 + 1 = 49: classes 529–539, activities 385–392, services 97–98, provider
     * 49; 51 slots follow.
     */
    public static final class Activity31 extends StubActivity {
    }

    public static final class ActivityPortrait31 extends StubActivity {
    }

    public static final class ActivityLandscape31 extends StubActivity {
    }

    public static final class ActivityPIP31 extends StubActivity {
    }

    public static final class ActivityPIPPortrait31 extends StubActivity {
    }

    public static final class ActivityPIPLandscape31 extends StubActivity {
    }

    public static final class ActivityDialog31 extends StubActivity {
    }

    public static final class ActivityDialogLandscape31 extends StubActivity {
    }

    public static final class Service31 extends StubService {
    }

    public static final class ForegroundService31 extends StubService {
    }

    public static final class ContentProvider31 extends StubContentProvider {
    }

    /**
     * Slot 0x32 = 3 × 16 + 2 = 50, the midpoint of the 1..100 range: classes 540–550 close the
     * first half of 1100, activities 393–400 of 800, services 99–100 of 200, provider 50; 50 slots
     * follow.
     */
    public static final class Activity32 extends StubActivity {
    }

    public static final class ActivityPortrait32 extends StubActivity {
    }

    public static final class ActivityLandscape32 extends StubActivity {
    }

    public static final class ActivityPIP32 extends StubActivity {
    }

    public static final class ActivityPIPPortrait32 extends StubActivity {
    }

    public static final class ActivityPIPLandscape32 extends StubActivity {
    }

    public static final class ActivityDialog32 extends StubActivity {
    }

    public static final class ActivityDialogLandscape32 extends StubActivity {
    }

    public static final class Service32 extends StubService {
    }

    public static final class ForegroundService32 extends StubService {
    }

    public static final class ContentProvider32 extends StubContentProvider {
    }

    /**
     * Slot 0x33 = 3 × 16 + 3 = 51: classes 551–561, activities 401–408, services 101–102, provider
     * 51; 49 slots follow.
     */
    public static final class Activity33 extends StubActivity {
    }

    public static final class ActivityPortrait33 extends StubActivity {
    }

    public static final class ActivityLandscape33 extends StubActivity {
    }

    public static final class ActivityPIP33 extends StubActivity {
    }

    public static final class ActivityPIPPortrait33 extends StubActivity {
    }

    public static final class ActivityPIPLandscape33 extends StubActivity {
    }

    public static final class ActivityDialog33 extends StubActivity {
    }

    public static final class ActivityDialogLandscape33 extends StubActivity {
    }

    public static final class Service33 extends StubService {
    }

    public static final class ForegroundService33 extends StubService {
    }

    public static final class ContentProvider33 extends StubContentProvider {
    }

    /**
     * Slot 0x34 = 3 × 16 + 4 = 52: classes 562–572, activities 409–416, services 103–104, provider
     * 52; 48 slots follow.
     */
    public static final class Activity34 extends StubActivity {
    }

    public static final class ActivityPortrait34 extends StubActivity {
    }

    public static final class ActivityLandscape34 extends StubActivity {
    }

    public static final class ActivityPIP34 extends StubActivity {
    }

    public static final class ActivityPIPPortrait34 extends StubActivity {
    }

    public static final class ActivityPIPLandscape34 extends StubActivity {
    }

    public static final class ActivityDialog34 extends StubActivity {
    }

    public static final class ActivityDialogLandscape34 extends StubActivity {
    }

    public static final class Service34 extends StubService {
    }

    public static final class ForegroundService34 extends StubService {
    }

    public static final class ContentProvider34 extends StubContentProvider {
    }

    /**
     * Slot 0x35 = 3 × 16 + 5 = 53: classes 573–583, activities 417–424, services 105–106, provider
     * 53; 47 slots follow.
     */
    public static final class Activity35 extends StubActivity {
    }

    public static final class ActivityPortrait35 extends StubActivity {
    }

    public static final class ActivityLandscape35 extends StubActivity {
    }

    public static final class ActivityPIP35 extends StubActivity {
    }

    public static final class ActivityPIPPortrait35 extends StubActivity {
    }

    public static final class ActivityPIPLandscape35 extends StubActivity {
    }

    public static final class ActivityDialog35 extends StubActivity {
    }

    public static final class ActivityDialogLandscape35 extends StubActivity {
    }

    public static final class Service35 extends StubService {
    }

    public static final class ForegroundService35 extends StubService {
    }

    public static final class ContentProvider35 extends StubContentProvider {
    }

    /**
     * Slot 0x36 = 3 × 16 + 6 = 54: classes 584–594, activities 425–432, services 107–108, provider
     * 54; 46 slots follow.
     */
    public static final class Activity36 extends StubActivity {
    }

    public static final class ActivityPortrait36 extends StubActivity {
    }

    public static final class ActivityLandscape36 extends StubActivity {
    }

    public static final class ActivityPIP36 extends StubActivity {
    }

    public static final class ActivityPIPPortrait36 extends StubActivity {
    }

    public static final class ActivityPIPLandscape36 extends StubActivity {
    }

    public static final class ActivityDialog36 extends StubActivity {
    }

    public static final class ActivityDialogLandscape36 extends StubActivity {
    }

    public static final class Service36 extends StubService {
    }

    public static final class ForegroundService36 extends StubService {
    }

    public static final class ContentProvider36 extends StubContentProvider {
    }

    /**
     * Slot 0x37 = 3 × 16 + 7 = 55: classes 595–605, activities 433–440, services 109–110, provider
     * 55; 45 slots follow.
     */
    public static final class Activity37 extends StubActivity {
    }

    public static final class ActivityPortrait37 extends StubActivity {
    }

    public static final class ActivityLandscape37 extends StubActivity {
    }

    public static final class ActivityPIP37 extends StubActivity {
    }

    public static final class ActivityPIPPortrait37 extends StubActivity {
    }

    public static final class ActivityPIPLandscape37 extends StubActivity {
    }

    public static final class ActivityDialog37 extends StubActivity {
    }

    public static final class ActivityDialogLandscape37 extends StubActivity {
    }

    public static final class Service37 extends StubService {
    }

    public static final class ForegroundService37 extends StubService {
    }

    public static final class ContentProvider37 extends StubContentProvider {
    }

    /**
     * Slot 0x38 = 3 × 16 + 8 = 56: classes 606–616, activities 441–448, services 111–112, provider
     * 56; 44 slots follow.
     */
    public static final class Activity38 extends StubActivity {
    }

    public static final class ActivityPortrait38 extends StubActivity {
    }

    public static final class ActivityLandscape38 extends StubActivity {
    }

    public static final class ActivityPIP38 extends StubActivity {
    }

    public static final class ActivityPIPPortrait38 extends StubActivity {
    }

    public static final class ActivityPIPLandscape38 extends StubActivity {
    }

    public static final class ActivityDialog38 extends StubActivity {
    }

    public static final class ActivityDialogLandscape38 extends StubActivity {
    }

    public static final class Service38 extends StubService {
    }

    public static final class ForegroundService38 extends StubService {
    }

    public static final class ContentProvider38 extends StubContentProvider {
    }

    /**
     * Slot 0x39 = 3 × 16 + 9 = 57: classes 617–627, activities 449–456, services 113–114, provider
     * 57; 43 slots follow.
     */
    public static final class Activity39 extends StubActivity {
    }

    public static final class ActivityPortrait39 extends StubActivity {
    }

    public static final class ActivityLandscape39 extends StubActivity {
    }

    public static final class ActivityPIP39 extends StubActivity {
    }

    public static final class ActivityPIPPortrait39 extends StubActivity {
    }

    public static final class ActivityPIPLandscape39 extends StubActivity {
    }

    public static final class ActivityDialog39 extends StubActivity {
    }

    public static final class ActivityDialogLandscape39 extends StubActivity {
    }

    public static final class Service39 extends StubService {
    }

    public static final class ForegroundService39 extends StubService {
    }

    public static final class ContentProvider39 extends StubContentProvider {
    }

    /**
     * Slot 0x3a = 3 × 16 + 10 = 58: classes 628–638, activities 457–464, services 115–116,
     * provider 58; 42 slots follow.
     */
    public static final class Activity3a extends StubActivity {
    }

    public static final class ActivityPortrait3a extends StubActivity {
    }

    public static final class ActivityLandscape3a extends StubActivity {
    }

    public static final class ActivityPIP3a extends StubActivity {
    }

    public static final class ActivityPIPPortrait3a extends StubActivity {
    }

    public static final class ActivityPIPLandscape3a extends StubActivity {
    }

    public static final class ActivityDialog3a extends StubActivity {
    }

    public static final class ActivityDialogLandscape3a extends StubActivity {
    }

    public static final class Service3a extends StubService {
    }

    public static final class ForegroundService3a extends StubService {
    }

    public static final class ContentProvider3a extends StubContentProvider {
    }

    /**
     * Slot 0x3b = 3 × 16 + 11 = 59: classes 639–649, activities 465–472, services 117–118,
     * provider 59; 41 slots follow.
     */
    public static final class Activity3b extends StubActivity {
    }

    public static final class ActivityPortrait3b extends StubActivity {
    }

    public static final class ActivityLandscape3b extends StubActivity {
    }

    public static final class ActivityPIP3b extends StubActivity {
    }

    public static final class ActivityPIPPortrait3b extends StubActivity {
    }

    public static final class ActivityPIPLandscape3b extends StubActivity {
    }

    public static final class ActivityDialog3b extends StubActivity {
    }

    public static final class ActivityDialogLandscape3b extends StubActivity {
    }

    public static final class Service3b extends StubService {
    }

    public static final class ForegroundService3b extends StubService {
    }

    public static final class ContentProvider3b extends StubContentProvider {
    }

    /**
     * Slot 0x3c = 3 × 16 + 12 = 60: classes 650–660, activities 473–480, services 119–120,
     * provider 60; 40 slots follow.
     */
    public static final class Activity3c extends StubActivity {
    }

    public static final class ActivityPortrait3c extends StubActivity {
    }

    public static final class ActivityLandscape3c extends StubActivity {
    }

    public static final class ActivityPIP3c extends StubActivity {
    }

    public static final class ActivityPIPPortrait3c extends StubActivity {
    }

    public static final class ActivityPIPLandscape3c extends StubActivity {
    }

    public static final class ActivityDialog3c extends StubActivity {
    }

    public static final class ActivityDialogLandscape3c extends StubActivity {
    }

    public static final class Service3c extends StubService {
    }

    public static final class ForegroundService3c extends StubService {
    }

    public static final class ContentProvider3c extends StubContentProvider {
    }

    /**
     * Slot 0x3d = 3 × 16 + 13 = 61: classes 661–671, activities 481–488, services 121–122,
     * provider 61; 39 slots follow.
     */
    public static final class Activity3d extends StubActivity {
    }

    public static final class ActivityPortrait3d extends StubActivity {
    }

    public static final class ActivityLandscape3d extends StubActivity {
    }

    public static final class ActivityPIP3d extends StubActivity {
    }

    public static final class ActivityPIPPortrait3d extends StubActivity {
    }

    public static final class ActivityPIPLandscape3d extends StubActivity {
    }

    public static final class ActivityDialog3d extends StubActivity {
    }

    public static final class ActivityDialogLandscape3d extends StubActivity {
    }

    public static final class Service3d extends StubService {
    }

    public static final class ForegroundService3d extends StubService {
    }

    public static final class ContentProvider3d extends StubContentProvider {
    }

    /**
     * Slot 0x3e = 3 × 16 + 14 = 62: classes 672–682, activities 489–496, services 123–124,
     * provider 62; 38 slots follow.
     */
    public static final class Activity3e extends StubActivity {
    }

    public static final class ActivityPortrait3e extends StubActivity {
    }

    public static final class ActivityLandscape3e extends StubActivity {
    }

    public static final class ActivityPIP3e extends StubActivity {
    }

    public static final class ActivityPIPPortrait3e extends StubActivity {
    }

    public static final class ActivityPIPLandscape3e extends StubActivity {
    }

    public static final class ActivityDialog3e extends StubActivity {
    }

    public static final class ActivityDialogLandscape3e extends StubActivity {
    }

    public static final class Service3e extends StubService {
    }

    public static final class ForegroundService3e extends StubService {
    }

    public static final class ContentProvider3e extends StubContentProvider {
    }

    /**
     * Slot 0x3f = 3 × 16 + 15 = 63: classes 683–693, activities 497–504, services 125–126,
     * provider 63; 37 slots follow.
     */
    public static final class Activity3f extends StubActivity {
    }

    public static final class ActivityPortrait3f extends StubActivity {
    }

    public static final class ActivityLandscape3f extends StubActivity {
    }

    public static final class ActivityPIP3f extends StubActivity {
    }

    public static final class ActivityPIPPortrait3f extends StubActivity {
    }

    public static final class ActivityPIPLandscape3f extends StubActivity {
    }

    public static final class ActivityDialog3f extends StubActivity {
    }

    public static final class ActivityDialogLandscape3f extends StubActivity {
    }

    public static final class Service3f extends StubService {
    }

    public static final class ForegroundService3f extends StubService {
    }

    public static final class ContentProvider3f extends StubContentProvider {
    }

    /**
     * Slot 0x40 = 4 × 16 + 0 = 64, not 40: a decimal reading of the suffix here would be off by
     * 24. Classes 694–704, activities 505–512, services 127–128, provider 64; 36 slots follow.
     */
    public static final class Activity40 extends StubActivity {
    }

    public static final class ActivityPortrait40 extends StubActivity {
    }

    public static final class ActivityLandscape40 extends StubActivity {
    }

    public static final class ActivityPIP40 extends StubActivity {
    }

    public static final class ActivityPIPPortrait40 extends StubActivity {
    }

    public static final class ActivityPIPLandscape40 extends StubActivity {
    }

    public static final class ActivityDialog40 extends StubActivity {
    }

    public static final class ActivityDialogLandscape40 extends StubActivity {
    }

    public static final class Service40 extends StubService {
    }

    public static final class ForegroundService40 extends StubService {
    }

    public static final class ContentProvider40 extends StubContentProvider {
    }

    /**
     * Slot 0x41 = 4 × 16 + 1 = 65: classes 705–715, activities 513–520, services 129–130, provider
     * 65; 35 slots follow.
     */
    public static final class Activity41 extends StubActivity {
    }

    public static final class ActivityPortrait41 extends StubActivity {
    }

    public static final class ActivityLandscape41 extends StubActivity {
    }

    public static final class ActivityPIP41 extends StubActivity {
    }

    public static final class ActivityPIPPortrait41 extends StubActivity {
    }

    public static final class ActivityPIPLandscape41 extends StubActivity {
    }

    public static final class ActivityDialog41 extends StubActivity {
    }

    public static final class ActivityDialogLandscape41 extends StubActivity {
    }

    public static final class Service41 extends StubService {
    }

    public static final class ForegroundService41 extends StubService {
    }

    public static final class ContentProvider41 extends StubContentProvider {
    }

    /**
     * Slot 0x42 = 4 × 16 + 2 = 66: classes 716–726, activities 521–528, services 131–132, provider
     * 66; 34 slots follow.
     */
    public static final class Activity42 extends StubActivity {
    }

    public static final class ActivityPortrait42 extends StubActivity {
    }

    public static final class ActivityLandscape42 extends StubActivity {
    }

    public static final class ActivityPIP42 extends StubActivity {
    }

    public static final class ActivityPIPPortrait42 extends StubActivity {
    }

    public static final class ActivityPIPLandscape42 extends StubActivity {
    }

    public static final class ActivityDialog42 extends StubActivity {
    }

    public static final class ActivityDialogLandscape42 extends StubActivity {
    }

    public static final class Service42 extends StubService {
    }

    public static final class ForegroundService42 extends StubService {
    }

    public static final class ContentProvider42 extends StubContentProvider {
    }

    /**
     * Slot 0x43 = 4 × 16 + 3 = 67: classes 727–737, activities 529–536, services 133–134, provider
     * 67; 33 slots follow.
     */
    public static final class Activity43 extends StubActivity {
    }

    public static final class ActivityPortrait43 extends StubActivity {
    }

    public static final class ActivityLandscape43 extends StubActivity {
    }

    public static final class ActivityPIP43 extends StubActivity {
    }

    public static final class ActivityPIPPortrait43 extends StubActivity {
    }

    public static final class ActivityPIPLandscape43 extends StubActivity {
    }

    public static final class ActivityDialog43 extends StubActivity {
    }

    public static final class ActivityDialogLandscape43 extends StubActivity {
    }

    public static final class Service43 extends StubService {
    }

    public static final class ForegroundService43 extends StubService {
    }

    public static final class ContentProvider43 extends StubContentProvider {
    }

    /**
     * Slot 0x44 = 4 × 16 + 4 = 68: classes 738–748, activities 537–544, services 135–136, provider
     * 68; 32 slots follow.
     */
    public static final class Activity44 extends StubActivity {
    }

    public static final class ActivityPortrait44 extends StubActivity {
    }

    public static final class ActivityLandscape44 extends StubActivity {
    }

    public static final class ActivityPIP44 extends StubActivity {
    }

    public static final class ActivityPIPPortrait44 extends StubActivity {
    }

    public static final class ActivityPIPLandscape44 extends StubActivity {
    }

    public static final class ActivityDialog44 extends StubActivity {
    }

    public static final class ActivityDialogLandscape44 extends StubActivity {
    }

    public static final class Service44 extends StubService {
    }

    public static final class ForegroundService44 extends StubService {
    }

    public static final class ContentProvider44 extends StubContentProvider {
    }

    /**
     * Slot 0x45 = 4 × 16 + 5 = 69: classes 749–759, activities 545–552, services 137–138, provider
     * 69; 31 slots follow.
     */
    public static final class Activity45 extends StubActivity {
    }

    public static final class ActivityPortrait45 extends StubActivity {
    }

    public static final class ActivityLandscape45 extends StubActivity {
    }

    public static final class ActivityPIP45 extends StubActivity {
    }

    public static final class ActivityPIPPortrait45 extends StubActivity {
    }

    public static final class ActivityPIPLandscape45 extends StubActivity {
    }

    public static final class ActivityDialog45 extends StubActivity {
    }

    public static final class ActivityDialogLandscape45 extends StubActivity {
    }

    public static final class Service45 extends StubService {
    }

    public static final class ForegroundService45 extends StubService {
    }

    public static final class ContentProvider45 extends StubContentProvider {
    }

    /**
     * Slot 0x46 = 4 × 16 + 6 = 70: classes 760–770, activities 553–560, services 139–140, provider
     * 70; 30 slots follow.
     */
    public static final class Activity46 extends StubActivity {
    }

    public static final class ActivityPortrait46 extends StubActivity {
    }

    public static final class ActivityLandscape46 extends StubActivity {
    }

    public static final class ActivityPIP46 extends StubActivity {
    }

    public static final class ActivityPIPPortrait46 extends StubActivity {
    }

    public static final class ActivityPIPLandscape46 extends StubActivity {
    }

    public static final class ActivityDialog46 extends StubActivity {
    }

    public static final class ActivityDialogLandscape46 extends StubActivity {
    }

    public static final class Service46 extends StubService {
    }

    public static final class ForegroundService46 extends StubService {
    }

    public static final class ContentProvider46 extends StubContentProvider {
    }

    /**
     * Slot 0x47 = 4 × 16 + 7 = 71: classes 771–781, activities 561–568, services 141–142, provider
     * 71; 29 slots follow.
     */
    public static final class Activity47 extends StubActivity {
    }

    public static final class ActivityPortrait47 extends StubActivity {
    }

    public static final class ActivityLandscape47 extends StubActivity {
    }

    public static final class ActivityPIP47 extends StubActivity {
    }

    public static final class ActivityPIPPortrait47 extends StubActivity {
    }

    public static final class ActivityPIPLandscape47 extends StubActivity {
    }

    public static final class ActivityDialog47 extends StubActivity {
    }

    public static final class ActivityDialogLandscape47 extends StubActivity {
    }

    public static final class Service47 extends StubService {
    }

    public static final class ForegroundService47 extends StubService {
    }

    public static final class ContentProvider47 extends StubContentProvider {
    }

    /**
     * Slot 0x48 = 4 × 16 + 8 = 72: classes 782–792, activities 569–576, services 143–144, provider
     * 72; 28 slots follow.
     */
    public static final class Activity48 extends StubActivity {
    }

    public static final class ActivityPortrait48 extends StubActivity {
    }

    public static final class ActivityLandscape48 extends StubActivity {
    }

    public static final class ActivityPIP48 extends StubActivity {
    }

    public static final class ActivityPIPPortrait48 extends StubActivity {
    }

    public static final class ActivityPIPLandscape48 extends StubActivity {
    }

    public static final class ActivityDialog48 extends StubActivity {
    }

    public static final class ActivityDialogLandscape48 extends StubActivity {
    }

    public static final class Service48 extends StubService {
    }

    public static final class ForegroundService48 extends StubService {
    }

    public static final class ContentProvider48 extends StubContentProvider {
    }

    /**
     * Slot 0x49 = 4 × 16 + 9 = 73: classes 793–803, activities 577–584, services 145–146, provider
     * 73; 27 slots follow.
     */
    public static final class Activity49 extends StubActivity {
    }

    public static final class ActivityPortrait49 extends StubActivity {
    }

    public static final class ActivityLandscape49 extends StubActivity {
    }

    public static final class ActivityPIP49 extends StubActivity {
    }

    public static final class ActivityPIPPortrait49 extends StubActivity {
    }

    public static final class ActivityPIPLandscape49 extends StubActivity {
    }

    public static final class ActivityDialog49 extends StubActivity {
    }

    public static final class ActivityDialogLandscape49 extends StubActivity {
    }

    public static final class Service49 extends StubService {
    }

    public static final class ForegroundService49 extends StubService {
    }

    public static final class ContentProvider49 extends StubContentProvider {
    }

    /**
     * Slot 0x4a = 4 × 16 + 10 = 74: classes 804–814, activities 585–592, services 147–148,
     * provider 74; 26 slots follow.
     */
    public static final class Activity4a extends StubActivity {
    }

    public static final class ActivityPortrait4a extends StubActivity {
    }

    public static final class ActivityLandscape4a extends StubActivity {
    }

    public static final class ActivityPIP4a extends StubActivity {
    }

    public static final class ActivityPIPPortrait4a extends StubActivity {
    }

    public static final class ActivityPIPLandscape4a extends StubActivity {
    }

    public static final class ActivityDialog4a extends StubActivity {
    }

    public static final class ActivityDialogLandscape4a extends StubActivity {
    }

    public static final class Service4a extends StubService {
    }

    public static final class ForegroundService4a extends StubService {
    }

    public static final class ContentProvider4a extends StubContentProvider {
    }

    /**
     * Slot 0x4b = 4 × 16 + 11 = 75: classes 815–825, activities 593–600, services 149–150,
     * provider 75; 25 slots follow.
     */
    public static final class Activity4b extends StubActivity {
    }

    public static final class ActivityPortrait4b extends StubActivity {
    }

    public static final class ActivityLandscape4b extends StubActivity {
    }

    public static final class ActivityPIP4b extends StubActivity {
    }

    public static final class ActivityPIPPortrait4b extends StubActivity {
    }

    public static final class ActivityPIPLandscape4b extends StubActivity {
    }

    public static final class ActivityDialog4b extends StubActivity {
    }

    public static final class ActivityDialogLandscape4b extends StubActivity {
    }

    public static final class Service4b extends StubService {
    }

    public static final class ForegroundService4b extends StubService {
    }

    public static final class ContentProvider4b extends StubContentProvider {
    }

    /**
     * Slot 0x4c = 4 × 16 + 12 = 76: classes 826–836, activities 601–608, services 151–152,
     * provider 76; 24 slots follow.
     */
    public static final class Activity4c extends StubActivity {
    }

    public static final class ActivityPortrait4c extends StubActivity {
    }

    public static final class ActivityLandscape4c extends StubActivity {
    }

    public static final class ActivityPIP4c extends StubActivity {
    }

    public static final class ActivityPIPPortrait4c extends StubActivity {
    }

    public static final class ActivityPIPLandscape4c extends StubActivity {
    }

    public static final class ActivityDialog4c extends StubActivity {
    }

    public static final class ActivityDialogLandscape4c extends StubActivity {
    }

    public static final class Service4c extends StubService {
    }

    public static final class ForegroundService4c extends StubService {
    }

    public static final class ContentProvider4c extends StubContentProvider {
    }

    /**
     * Slot 0x4d = 4 × 16 + 13 = 77: classes 837–847, activities 609–616, services 153–154,
     * provider 77; 23 slots follow.
     */
    public static final class Activity4d extends StubActivity {
    }

    public static final class ActivityPortrait4d extends StubActivity {
    }

    public static final class ActivityLandscape4d extends StubActivity {
    }

    public static final class ActivityPIP4d extends StubActivity {
    }

    public static final class ActivityPIPPortrait4d extends StubActivity {
    }

    public static final class ActivityPIPLandscape4d extends StubActivity {
    }

    public static final class ActivityDialog4d extends StubActivity {
    }

    public static final class ActivityDialogLandscape4d extends StubActivity {
    }

    public static final class Service4d extends StubService {
    }

    public static final class ForegroundService4d extends StubService {
    }

    public static final class ContentProvider4d extends StubContentProvider {
    }

    /**
     * Slot 0x4e = 4 × 16 + 14 = 78: classes 848–858, activities 617–624, services 155–156,
     * provider 78; 22 slots follow.
     */
    public static final class Activity4e extends StubActivity {
    }

    public static final class ActivityPortrait4e extends StubActivity {
    }

    public static final class ActivityLandscape4e extends StubActivity {
    }

    public static final class ActivityPIP4e extends StubActivity {
    }

    public static final class ActivityPIPPortrait4e extends StubActivity {
    }

    public static final class ActivityPIPLandscape4e extends StubActivity {
    }

    public static final class ActivityDialog4e extends StubActivity {
    }

    public static final class ActivityDialogLandscape4e extends StubActivity {
    }

    public static final class Service4e extends StubService {
    }

    public static final class ForegroundService4e extends StubService {
    }

    public static final class ContentProvider4e extends StubContentProvider {
    }

    /**
     * Slot 0x4f = 4 × 16 + 15 = 79: classes 859–869, activities 625–632, services 157–158,
     * provider 79; 21 slots follow.
     */
    public static final class Activity4f extends StubActivity {
    }

    public static final class ActivityPortrait4f extends StubActivity {
    }

    public static final class ActivityLandscape4f extends StubActivity {
    }

    public static final class ActivityPIP4f extends StubActivity {
    }

    public static final class ActivityPIPPortrait4f extends StubActivity {
    }

    public static final class ActivityPIPLandscape4f extends StubActivity {
    }

    public static final class ActivityDialog4f extends StubActivity {
    }

    public static final class ActivityDialogLandscape4f extends StubActivity {
    }

    public static final class Service4f extends StubService {
    }

    public static final class ForegroundService4f extends StubService {
    }

    public static final class ContentProvider4f extends StubContentProvider {
    }

    /**
     * Slot 0x50 = 5 × 16 + 0 = 80: classes 870–880, activities 633–640, services 159–160, provider
     * 80; 20 slots follow.
     */
    public static final class Activity50 extends StubActivity {
    }

    public static final class ActivityPortrait50 extends StubActivity {
    }

    public static final class ActivityLandscape50 extends StubActivity {
    }

    public static final class ActivityPIP50 extends StubActivity {
    }

    public static final class ActivityPIPPortrait50 extends StubActivity {
    }

    public static final class ActivityPIPLandscape50 extends StubActivity {
    }

    public static final class ActivityDialog50 extends StubActivity {
    }

    public static final class ActivityDialogLandscape50 extends StubActivity {
    }

    public static final class Service50 extends StubService {
    }

    public static final class ForegroundService50 extends StubService {
    }

    public static final class ContentProvider50 extends StubContentProvider {
    }

    /**
     * Slot 0x51 = 5 × 16 + 1 = 81: classes 881–891, activities 641–648, services 161–162, provider
     * 81; 19 slots follow.
     */
    public static final class Activity51 extends StubActivity {
    }

    public static final class ActivityPortrait51 extends StubActivity {
    }

    public static final class ActivityLandscape51 extends StubActivity {
    }

    public static final class ActivityPIP51 extends StubActivity {
    }

    public static final class ActivityPIPPortrait51 extends StubActivity {
    }

    public static final class ActivityPIPLandscape51 extends StubActivity {
    }

    public static final class ActivityDialog51 extends StubActivity {
    }

    public static final class ActivityDialogLandscape51 extends StubActivity {
    }

    public static final class Service51 extends StubService {
    }

    public static final class ForegroundService51 extends StubService {
    }

    public static final class ContentProvider51 extends StubContentProvider {
    }

    /**
     * Slot 0x52 = 5 × 16 + 2 = 82: classes 892–902, activities 649–656, services 163–164, provider
     * 82; 18 slots follow.
     */
    public static final class Activity52 extends StubActivity {
    }

    public static final class ActivityPortrait52 extends StubActivity {
    }

    public static final class ActivityLandscape52 extends StubActivity {
    }

    public static final class ActivityPIP52 extends StubActivity {
    }

    public static final class ActivityPIPPortrait52 extends StubActivity {
    }

    public static final class ActivityPIPLandscape52 extends StubActivity {
    }

    public static final class ActivityDialog52 extends StubActivity {
    }

    public static final class ActivityDialogLandscape52 extends StubActivity {
    }

    public static final class Service52 extends StubService {
    }

    public static final class ForegroundService52 extends StubService {
    }

    public static final class ContentProvider52 extends StubContentProvider {
    }

    /**
     * Slot 0x53 = 5 × 16 + 3 = 83: classes 903–913, activities 657–664, services 165–166, provider
     * 83; 17 slots follow.
     */
    public static final class Activity53 extends StubActivity {
    }

    public static final class ActivityPortrait53 extends StubActivity {
    }

    public static final class ActivityLandscape53 extends StubActivity {
    }

    public static final class ActivityPIP53 extends StubActivity {
    }

    public static final class ActivityPIPPortrait53 extends StubActivity {
    }

    public static final class ActivityPIPLandscape53 extends StubActivity {
    }

    public static final class ActivityDialog53 extends StubActivity {
    }

    public static final class ActivityDialogLandscape53 extends StubActivity {
    }

    public static final class Service53 extends StubService {
    }

    public static final class ForegroundService53 extends StubService {
    }

    public static final class ContentProvider53 extends StubContentProvider {
    }

    /**
     * Slot 0x54 = 5 × 16 + 4 = 84: classes 914–924, activities 665–672, services 167–168, provider
     * 84; 16 slots follow.
     */
    public static final class Activity54 extends StubActivity {
    }

    public static final class ActivityPortrait54 extends StubActivity {
    }

    public static final class ActivityLandscape54 extends StubActivity {
    }

    public static final class ActivityPIP54 extends StubActivity {
    }

    public static final class ActivityPIPPortrait54 extends StubActivity {
    }

    public static final class ActivityPIPLandscape54 extends StubActivity {
    }

    public static final class ActivityDialog54 extends StubActivity {
    }

    public static final class ActivityDialogLandscape54 extends StubActivity {
    }

    public static final class Service54 extends StubService {
    }

    public static final class ForegroundService54 extends StubService {
    }

    public static final class ContentProvider54 extends StubContentProvider {
    }

    /**
     * Slot 0x55 = 5 × 16 + 5 = 85: classes 925–935, activities 673–680, services 169–170, provider
     * 85; 15 slots follow.
     */
    public static final class Activity55 extends StubActivity {
    }

    public static final class ActivityPortrait55 extends StubActivity {
    }

    public static final class ActivityLandscape55 extends StubActivity {
    }

    public static final class ActivityPIP55 extends StubActivity {
    }

    public static final class ActivityPIPPortrait55 extends StubActivity {
    }

    public static final class ActivityPIPLandscape55 extends StubActivity {
    }

    public static final class ActivityDialog55 extends StubActivity {
    }

    public static final class ActivityDialogLandscape55 extends StubActivity {
    }

    public static final class Service55 extends StubService {
    }

    public static final class ForegroundService55 extends StubService {
    }

    public static final class ContentProvider55 extends StubContentProvider {
    }

    /**
     * Slot 0x56 = 5 × 16 + 6 = 86: classes 936–946, activities 681–688, services 171–172, provider
     * 86; 14 slots follow.
     */
    public static final class Activity56 extends StubActivity {
    }

    public static final class ActivityPortrait56 extends StubActivity {
    }

    public static final class ActivityLandscape56 extends StubActivity {
    }

    public static final class ActivityPIP56 extends StubActivity {
    }

    public static final class ActivityPIPPortrait56 extends StubActivity {
    }

    public static final class ActivityPIPLandscape56 extends StubActivity {
    }

    public static final class ActivityDialog56 extends StubActivity {
    }

    public static final class ActivityDialogLandscape56 extends StubActivity {
    }

    public static final class Service56 extends StubService {
    }

    public static final class ForegroundService56 extends StubService {
    }

    public static final class ContentProvider56 extends StubContentProvider {
    }

    /**
     * Slot 0x57 = 5 × 16 + 7 = 87: classes 947–957, activities 689–696, services 173–174, provider
     * 87; 13 slots follow.
     */
    public static final class Activity57 extends StubActivity {
    }

    public static final class ActivityPortrait57 extends StubActivity {
    }

    public static final class ActivityLandscape57 extends StubActivity {
    }

    public static final class ActivityPIP57 extends StubActivity {
    }

    public static final class ActivityPIPPortrait57 extends StubActivity {
    }

    public static final class ActivityPIPLandscape57 extends StubActivity {
    }

    public static final class ActivityDialog57 extends StubActivity {
    }

    public static final class ActivityDialogLandscape57 extends StubActivity {
    }

    public static final class Service57 extends StubService {
    }

    public static final class ForegroundService57 extends StubService {
    }

    public static final class ContentProvider57 extends StubContentProvider {
    }

    /**
     * Slot 0x58 = 5 × 16 + 8 = 88: classes 958–968, activities 697–704, services 175–176, provider
     * 88; 12 slots follow.
     */
    public static final class Activity58 extends StubActivity {
    }

    public static final class ActivityPortrait58 extends StubActivity {
    }

    public static final class ActivityLandscape58 extends StubActivity {
    }

    public static final class ActivityPIP58 extends StubActivity {
    }

    public static final class ActivityPIPPortrait58 extends StubActivity {
    }

    public static final class ActivityPIPLandscape58 extends StubActivity {
    }

    public static final class ActivityDialog58 extends StubActivity {
    }

    public static final class ActivityDialogLandscape58 extends StubActivity {
    }

    public static final class Service58 extends StubService {
    }

    public static final class ForegroundService58 extends StubService {
    }

    public static final class ContentProvider58 extends StubContentProvider {
    }

    /**
     * Slot 0x59 = 5 × 16 + 9 = 89: classes 969–979, activities 705–712, services 177–178, provider
     * 89; 11 slots follow.
     */
    public static final class Activity59 extends StubActivity {
    }

    public static final class ActivityPortrait59 extends StubActivity {
    }

    public static final class ActivityLandscape59 extends StubActivity {
    }

    public static final class ActivityPIP59 extends StubActivity {
    }

    public static final class ActivityPIPPortrait59 extends StubActivity {
    }

    public static final class ActivityPIPLandscape59 extends StubActivity {
    }

    public static final class ActivityDialog59 extends StubActivity {
    }

    public static final class ActivityDialogLandscape59 extends StubActivity {
    }

    public static final class Service59 extends StubService {
    }

    public static final class ForegroundService59 extends StubService {
    }

    public static final class ContentProvider59 extends StubContentProvider {
    }

    /**
     * Slot 0x5a = 5 × 16 + 10 = 90: classes 980–990, activities 713–720, services 179–180,
     * provider 90; 10 slots follow.
     */
    public static final class Activity5a extends StubActivity {
    }

    public static final class ActivityPortrait5a extends StubActivity {
    }

    public static final class ActivityLandscape5a extends StubActivity {
    }

    public static final class ActivityPIP5a extends StubActivity {
    }

    public static final class ActivityPIPPortrait5a extends StubActivity {
    }

    public static final class ActivityPIPLandscape5a extends StubActivity {
    }

    public static final class ActivityDialog5a extends StubActivity {
    }

    public static final class ActivityDialogLandscape5a extends StubActivity {
    }

    public static final class Service5a extends StubService {
    }

    public static final class ForegroundService5a extends StubService {
    }

    public static final class ContentProvider5a extends StubContentProvider {
    }

    /**
     * Slot 0x5b = 5 × 16 + 11 = 91: classes 991–1001, activities 721–728, services 181–182,
     * provider 91; 9 slots follow.
     */
    public static final class Activity5b extends StubActivity {
    }

    public static final class ActivityPortrait5b extends StubActivity {
    }

    public static final class ActivityLandscape5b extends StubActivity {
    }

    public static final class ActivityPIP5b extends StubActivity {
    }

    public static final class ActivityPIPPortrait5b extends StubActivity {
    }

    public static final class ActivityPIPLandscape5b extends StubActivity {
    }

    public static final class ActivityDialog5b extends StubActivity {
    }

    public static final class ActivityDialogLandscape5b extends StubActivity {
    }

    public static final class Service5b extends StubService {
    }

    public static final class ForegroundService5b extends StubService {
    }

    public static final class ContentProvider5b extends StubContentProvider {
    }

    /**
     * Slot 0x5c = 5 × 16 + 12 = 92: classes 1002–1012, activities 729–736, services 183–184,
     * provider 92; 8 slots follow.
     */
    public static final class Activity5c extends StubActivity {
    }

    public static final class ActivityPortrait5c extends StubActivity {
    }

    public static final class ActivityLandscape5c extends StubActivity {
    }

    public static final class ActivityPIP5c extends StubActivity {
    }

    public static final class ActivityPIPPortrait5c extends StubActivity {
    }

    public static final class ActivityPIPLandscape5c extends StubActivity {
    }

    public static final class ActivityDialog5c extends StubActivity {
    }

    public static final class ActivityDialogLandscape5c extends StubActivity {
    }

    public static final class Service5c extends StubService {
    }

    public static final class ForegroundService5c extends StubService {
    }

    public static final class ContentProvider5c extends StubContentProvider {
    }

    /**
     * Slot 0x5d = 5 × 16 + 13 = 93: classes 1013–1023, activities 737–744, services 185–186,
     * provider 93; 7 slots follow.
     */
    public static final class Activity5d extends StubActivity {
    }

    public static final class ActivityPortrait5d extends StubActivity {
    }

    public static final class ActivityLandscape5d extends StubActivity {
    }

    public static final class ActivityPIP5d extends StubActivity {
    }

    public static final class ActivityPIPPortrait5d extends StubActivity {
    }

    public static final class ActivityPIPLandscape5d extends StubActivity {
    }

    public static final class ActivityDialog5d extends StubActivity {
    }

    public static final class ActivityDialogLandscape5d extends StubActivity {
    }

    public static final class Service5d extends StubService {
    }

    public static final class ForegroundService5d extends StubService {
    }

    public static final class ContentProvider5d extends StubContentProvider {
    }

    /**
     * Slot 0x5e = 5 × 16 + 14 = 94: classes 1024–1034, activities 745–752, services 187–188,
     * provider 94; 6 slots follow.
     */
    public static final class Activity5e extends StubActivity {
    }

    public static final class ActivityPortrait5e extends StubActivity {
    }

    public static final class ActivityLandscape5e extends StubActivity {
    }

    public static final class ActivityPIP5e extends StubActivity {
    }

    public static final class ActivityPIPPortrait5e extends StubActivity {
    }

    public static final class ActivityPIPLandscape5e extends StubActivity {
    }

    public static final class ActivityDialog5e extends StubActivity {
    }

    public static final class ActivityDialogLandscape5e extends StubActivity {
    }

    public static final class Service5e extends StubService {
    }

    public static final class ForegroundService5e extends StubService {
    }

    public static final class ContentProvider5e extends StubContentProvider {
    }

    /**
     * Slot 0x5f = 5 × 16 + 15 = 95: classes 1035–1045, activities 753–760, services 189–190,
     * provider 95; 5 slots follow.
     */
    public static final class Activity5f extends StubActivity {
    }

    public static final class ActivityPortrait5f extends StubActivity {
    }

    public static final class ActivityLandscape5f extends StubActivity {
    }

    public static final class ActivityPIP5f extends StubActivity {
    }

    public static final class ActivityPIPPortrait5f extends StubActivity {
    }

    public static final class ActivityPIPLandscape5f extends StubActivity {
    }

    public static final class ActivityDialog5f extends StubActivity {
    }

    public static final class ActivityDialogLandscape5f extends StubActivity {
    }

    public static final class Service5f extends StubService {
    }

    public static final class ForegroundService5f extends StubService {
    }

    public static final class ContentProvider5f extends StubContentProvider {
    }

    /**
     * Slot 0x60 = 6 × 16 + 0 = 96: classes 1046–1056, activities 761–768, services 191–192,
     * provider 96; 4 slots follow.
     */
    public static final class Activity60 extends StubActivity {
    }

    public static final class ActivityPortrait60 extends StubActivity {
    }

    public static final class ActivityLandscape60 extends StubActivity {
    }

    public static final class ActivityPIP60 extends StubActivity {
    }

    public static final class ActivityPIPPortrait60 extends StubActivity {
    }

    public static final class ActivityPIPLandscape60 extends StubActivity {
    }

    public static final class ActivityDialog60 extends StubActivity {
    }

    public static final class ActivityDialogLandscape60 extends StubActivity {
    }

    public static final class Service60 extends StubService {
    }

    public static final class ForegroundService60 extends StubService {
    }

    public static final class ContentProvider60 extends StubContentProvider {
    }

    /**
     * Slot 0x61 = 6 × 16 + 1 = 97: classes 1057–1067, activities 769–776, services 193–194,
     * provider 97; 3 slots follow.
     */
    public static final class Activity61 extends StubActivity {
    }

    public static final class ActivityPortrait61 extends StubActivity {
    }

    public static final class ActivityLandscape61 extends StubActivity {
    }

    public static final class ActivityPIP61 extends StubActivity {
    }

    public static final class ActivityPIPPortrait61 extends StubActivity {
    }

    public static final class ActivityPIPLandscape61 extends StubActivity {
    }

    public static final class ActivityDialog61 extends StubActivity {
    }

    public static final class ActivityDialogLandscape61 extends StubActivity {
    }

    public static final class Service61 extends StubService {
    }

    public static final class ForegroundService61 extends StubService {
    }

    public static final class ContentProvider61 extends StubContentProvider {
    }

    /**
     * Slot 0x62 = 6 × 16 + 2 = 98: classes 1068–1078, activities 777–784, services 195–196,
     * provider 98; 2 slots follow.
     */
    public static final class Activity62 extends StubActivity {
    }

    public static final class ActivityPortrait62 extends StubActivity {
    }

    public static final class ActivityLandscape62 extends StubActivity {
    }

    public static final class ActivityPIP62 extends StubActivity {
    }

    public static final class ActivityPIPPortrait62 extends StubActivity {
    }

    public static final class ActivityPIPLandscape62 extends StubActivity {
    }

    public static final class ActivityDialog62 extends StubActivity {
    }

    public static final class ActivityDialogLandscape62 extends StubActivity {
    }

    public static final class Service62 extends StubService {
    }

    public static final class ForegroundService62 extends StubService {
    }

    public static final class ContentProvider62 extends StubContentProvider {
    }

    /**
     * Slot 0x63 = 6 × 16 + 3 = 99: classes 1079–1089, activities 785–792, services 197–198,
     * provider 99; 1 slot follows.
     */
    public static final class Activity63 extends StubActivity {
    }

    public static final class ActivityPortrait63 extends StubActivity {
    }

    public static final class ActivityLandscape63 extends StubActivity {
    }

    public static final class ActivityPIP63 extends StubActivity {
    }

    public static final class ActivityPIPPortrait63 extends StubActivity {
    }

    public static final class ActivityPIPLandscape63 extends StubActivity {
    }

    public static final class ActivityDialog63 extends StubActivity {
    }

    public static final class ActivityDialogLandscape63 extends StubActivity {
    }

    public static final class Service63 extends StubService {
    }

    public static final class ForegroundService63 extends StubService {
    }

    public static final class ContentProvider63 extends StubContentProvider {
    }

    /**
     * Slot 0x64 = 6 × 16 + 4 = 100, equal to LAST_INDEX and the final group: classes 1090–1100,
     * activities 793–800, services 199–200, provider 100. A new slot 101 would need a full group
     * of eleven named with suffix 65, in this same order, plus a matching LAST_INDEX.
     */
    public static final class Activity64 extends StubActivity {
    }

    public static final class ActivityPortrait64 extends StubActivity {
    }

    public static final class ActivityLandscape64 extends StubActivity {
    }

    public static final class ActivityPIP64 extends StubActivity {
    }

    public static final class ActivityPIPPortrait64 extends StubActivity {
    }

    public static final class ActivityPIPLandscape64 extends StubActivity {
    }

    public static final class ActivityDialog64 extends StubActivity {
    }

    public static final class ActivityDialogLandscape64 extends StubActivity {
    }

    public static final class Service64 extends StubService {
    }

    public static final class ForegroundService64 extends StubService {
    }

    /**
     * Last class of the pool, provider 100 of 100; slot 100 has its full set of eleven, the same
     * as every earlier group.
     */
    public static final class ContentProvider64 extends StubContentProvider {
    }
}
