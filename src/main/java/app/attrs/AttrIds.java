/*
 * Holds fixed tables of attribute ids as public static int arrays. Nothing here computes or reads
 * them, so callers pick a table by field name and read it by index. Every table lists its ids in
 * ascending order, with no id repeated inside one table, but the same id may appear in several
 * tables. For example, the pair 2130904099 and 2130904107 occurs in attrIdsSetC, D, F, N, T, UC,
 * UD, UE and UH. Some tables are subsets of others: J is the first entry of I, S is two ids of R,
 * and Z is one id of H.
 */
package app.attrs;

/**
 * Being abstract with no constructor or methods, it only holds static fields and cannot be
 * instantiated directly. final fixes only each array reference, so any code can still overwrite
 * element values, and such a write is seen by every other reader of that table. Inserting,
 * removing or reordering an id also shifts the index of every later entry for any code that reads
 * by position.
 */
public abstract class AttrIds {

    //所有styleable属性的id
    public static final int[] attrIdsSetA = new int[]{
            2130903107,
            2130903119,
            2130903129,
            2130903130,
            2130903131,
            2130903132,
            2130903133,
            2130903135,
            2130903136,
            2130903137,
            2130903138,
            2130903139,
            2130903140,
            2130903141,
            2130903142,
            2130903143,
            2130903144,
            2130903145,
            2130903659,
            2130903660,
            2130903728,
            2130903905,
            2130903909,
            2130903988,
            2130903990,
            2130904382,
            2130904383,
    };

    //所有styleable属性的id
    public static final int[] attrIdsSetB = new int[]{
            16843065,
            2130903615,
            2130903680,
            2130903919,
            2130904112,
            2130904114,
            2130904355,
            2130904358,
            2130904363,
    };

    //所有styleable属性的id
    public static final int[] attrIdsSetC = new int[]{
            16843072,
            2130903375,
            2130903695,
            2130904099,
            2130904107,
    };

    //所有styleable属性的id
    public static final int[] attrIdsSetD = new int[]{
            16843039,
            16843040,
            16843840,
            2130903127,
            2130903174,
            2130903175,
            2130903176,
            2130903177,
            2130903178,
            2130903180,
            2130903181,
            2130903182,
            2130903183,
            2130903603,
            2130903852,
            2130903853,
            2130903854,
            2130904001,
            2130904003,
            2130904004,
            2130904008,
            2130904099,
            2130904107,
            2130904111,
    };

    //所有styleable属性的id
    public static final int[] attrIdsSetE = new int[]{
            2130903231,
            2130903232,
            2130903233,
            2130903234,
            2130903235,
            2130903236,
            2130903237,
            2130903238,
            2130903239,
            2130903240,
            2130903241,
    };

    //所有styleable属性的id
    public static final int[] attrIdsSetF = new int[]{
            16842804,
            16842901,
            16842904,
            16842923,
            16843039,
            16843087,
            16843237,
            2130903250,
            2130903251,
            2130903255,
            2130903256,
            2130903259,
            2130903260,
            2130903261,
            2130903263,
            2130903264,
            2130903265,
            2130903266,
            2130903267,
            2130903268,
            2130903269,
            2130903274,
            2130903275,
            2130903276,
            2130903278,
            2130903294,
            2130903295,
            2130903296,
            2130903297,
            2130903298,
            2130903299,
            2130903300,
            2130903503,
            2130903616,
            2130903663,
            2130903667,
            2130904076,
            2130904099,
            2130904107,
            2130904116,
            2130904279,
            2130904294,
    };

    //所有styleable属性的id
    public static final int[] attrIdsSetG = new int[]{
            2130903290,
            2130903293,
    };

    //所有styleable属性的id
    public static final int[] attrIdsSetH = new int[]{
            2130903291,
            2130903883,
            2130904097,
    };

    //所有styleable属性的id
    public static final int[] attrIdsSetI = new int[]{
            2130903172,
            2130903173,
    };

    //所有styleable属性的id
    public static final int[] attrIdsSetJ = new int[]{
            2130903172,
    };

    //所有styleable属性的id
    public static final int[] attrIdsSetK = new int[]{
            16843017,
            16843264,
            2130903600,
    };

    //所有styleable属性的id
    public static final int[] attrIdsSetL = new int[]{
            2130903678,
            2130903682,
    };

    //所有styleable属性的id
    public static final int[] attrIdsSetM = new int[]{
            16843296,
            16843916,
            2130903479,
            2130904123,
            2130904124,
            2130904125,
            2130904126,
    };

    //所有styleable属性的id
    public static final int[] attrIdsSetN = new int[]{
            16842964,
            16843191,
            16843192,
            16843193,
            16843194,
            16843237,
            2130903127,
            2130903128,
            2130903408,
            2130903487,
            2130903662,
            2130903664,
            2130903665,
            2130903666,
            2130903668,
            2130903669,
            2130904076,
            2130904099,
            2130904107,
            2130904178,
            2130904179,
            2130904341,
    };

    //所有styleable属性的id
    public static final int[] attrIdsSetO = new int[]{
            16842766,
            2130903248,
            2130904096,
            2130904129,
    };

    //所有styleable属性的id
    public static final int[] attrIdsSetP = new int[]{
            16843277,
            2130903127,
            2130903437,
            2130903438,
            2130903439,
            2130903440,
            2130903985,
            2130904060,
            2130904447,
            2130904448,
            2130904449,
    };

    //所有styleable属性的id
    public static final int[] attrIdsSetQ = new int[]{
            16843191,
            16843192,
            16843193,
            16843194,
            2130903693,
            2130903705,
            2130903706,
            2130903713,
            2130903714,
            2130903719,
    };

    //所有styleable属性的id
    public static final int[] attrIdsSetR = new int[]{
            16843015,
            2130903212,
            2130903214,
            2130903216,
            2130903217,
            2130903221,
            2130903242,
            2130903257,
            2130903505,
            2130903512,
            2130904380,
    };

    //所有styleable属性的id
    public static final int[] attrIdsSetS = new int[]{
            2130903221,
            2130904380,
    };

    //所有styleable属性的id
    public static final int[] attrIdsSetT = new int[]{
            2130904099,
            2130904107,
    };

    //所有styleable属性的id
    public static final int[] attrIdsSetU = new int[]{
            16843958,
            16844159,
            2130903809,
    };

    //所有styleable属性的id
    public static final int[] attrIdsSetV = new int[]{
            16842804,
            16844159,
            2130903809,
    };

    //所有styleable属性的id
    public static final int[] attrIdsSetW = new int[]{
            2130903828,
            2130903830,
            2130903979,
            2130904188,
            2130904327,
    };

    //所有styleable属性的id
    public static final int[] attrIdsSetX = new int[]{
            16843093,
            16843097,
            16843173,
            2130903851,
            2130904099,
    };

    //所有styleable属性的id
    public static final int[] attrIdsSetY = new int[]{
            2130903080,
            2130903127,
            2130903487,
            2130903691,
            2130903692,
            2130903697,
            2130903698,
            2130903702,
            2130903703,
            2130903704,
            2130903716,
            2130903717,
            2130903718,
            2130903719,
            2130903727,
            2130903913,
    };

    //所有styleable属性的id
    public static final int[] attrIdsSetZ = new int[]{
            2130903883,
    };

    //所有styleable属性的id
    public static final int[] attrIdsSetUA = new int[]{
            2130903179,
    };

    //所有styleable属性的id
    public static final int[] attrIdsSetUB = new int[]{
            2130903403,
            2130903404,
            2130903405,
            2130903406,
            2130903407,
            2130903409,
            2130903410,
            2130903411,
            2130903412,
            2130903413,
    };

    //所有styleable属性的id
    public static final int[] attrIdsSetUC = new int[]{
            2130903391,
            2130903392,
            2130903393,
            2130903394,
            2130903395,
            2130903396,
            2130903397,
            2130904099,
            2130904107,
            2130904178,
            2130904179,
    };

    //所有styleable属性的id
    public static final int[] attrIdsSetUD = new int[]{
            16843039,
            16843040,
            16843840,
            2130903127,
            2130903174,
            2130903402,
            2130904099,
            2130904107,
    };

    //所有styleable属性的id
    public static final int[] attrIdsSetUE = new int[]{
            16843039,
            2130903078,
            2130903098,
            2130903124,
            2130903127,
            2130903128,
            2130903487,
            2130903903,
            2130904099,
            2130904107,
    };

    //所有styleable属性的id
    public static final int[] attrIdsSetUF = new int[]{
            16842901,
            16842902,
            16842903,
            16842904,
            16842906,
            16842907,
            16843105,
            16843106,
            16843107,
            16843108,
            16843692,
            16844165,
            2130903587,
            2130903596,
            2130904234,
            2130904289,
    };

    //所有styleable属性的id
    public static final int[] attrIdsSetUG = new int[]{
            2130904284,
    };

    //所有styleable属性的id
    public static final int[] attrIdsSetUH = new int[]{
            16842766,
            16842906,
            16843039,
            16843071,
            16843088,
            16843095,
            16843098,
            2130903195,
            2130903196,
            2130903197,
            2130903198,
            2130903199,
            2130903200,
            2130903201,
            2130903202,
            2130903203,
            2130903204,
            2130903205,
            2130903414,
            2130903415,
            2130903416,
            2130903417,
            2130903418,
            2130903419,
            2130903422,
            2130903423,
            2130903493,
            2130903494,
            2130903495,
            2130903496,
            2130903497,
            2130903498,
            2130903499,
            2130903500,
            2130903506,
            2130903507,
            2130903508,
            2130903509,
            2130903510,
            2130903511,
            2130903513,
            2130903514,
            2130903518,
            2130903611,
            2130903612,
            2130903613,
            2130903614,
            2130903620,
            2130903621,
            2130903622,
            2130903623,
            2130904013,
            2130904014,
            2130904015,
            2130904016,
            2130904017,
            2130904027,
            2130904028,
            2130904029,
            2130904041,
            2130904042,
            2130904043,
            2130904099,
            2130904107,
            2130904159,
            2130904160,
            2130904161,
            2130904162,
            2130904163,
            2130904164,
            2130904165,
            2130904192,
            2130904193,
            2130904194,
    };

    //所有styleable属性的id
    public static final int[] attrIdsSetUI = new int[]{
            16842804,
            2130903501,
            2130903502,
    };


}
