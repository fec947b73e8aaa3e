/*
 * A single `Parcelable.Creator` shared by six parcelable types, chosen by the type code: 0
 * `ViewParams`, 1 `SongInfo`, 2 `UserInfoBean`, 3 `PlugInBean`, 4 `StrategyBean`, and any other
 * code `CrashDetailBean`. `createFromParcel` and `newArray` switch on the same code, so one
 * instance always builds objects and arrays of matching type. Every type except `SongInfo` reads
 * itself through its Parcel constructor.
 */
package app.ui.animation;

import android.os.Parcel;
import android.os.Parcelable;

import com.luck.picture.lib.magical.ViewParams;
import com.lzx.starrysky.SongInfo;
import com.tencent.bugly.crashreport.biz.UserInfoBean;
import com.tencent.bugly.crashreport.common.info.PlugInBean;
import com.tencent.bugly.crashreport.common.strategy.StrategyBean;
import com.tencent.bugly.crashreport.crash.CrashDetailBean;

import java.util.HashMap;

public final class ParcelCreator implements Parcelable.Creator
{
	public final int type;

	public ParcelCreator(int type_)
	{
		type = type_;
	}

	@Override
	public Object createFromParcel(final Parcel source)
	{
		Object obj_ = null;
		switch(type)
		{
			case 0:
			{
				obj_ = new ViewParams(source);
			}
			break;

			case 1:
			{
				// Reads must follow the writer's order exactly: five strings, a long, an int read
				// as a boolean where non-zero means true, then the optional map.
				final String first_ = source.readString();
				final String second_ = source.readString();
				final String third_ = source.readString();
				final String fourth_ = source.readString();
				final String fifth_ = source.readString();
				final long longValue_ = source.readLong();
				final boolean flag_ = source.readInt() != 0;
				final HashMap<String, String> extras_;
				// a non-zero marker means a map follows
				if(source.readInt() != 0)
				{
					int count_ = source.readInt();
					extras_ = new HashMap<>(count_);
					// For example, a marker of 1 and a count of 2 reads two key and value pairs in
					// turn. A repeated key keeps its last value, and a count of 0 gives an empty
					// map rather than null.
					for(; count_ != 0; count_--)
					{
						extras_.put(source.readString(), source.readString());
					}
				}
				else
				{
					extras_ = null;
				}
				obj_ = new SongInfo(first_, second_, third_, fourth_, fifth_, longValue_, flag_, extras_);
			}
			break;

			case 2:
			{
				obj_ = new UserInfoBean(source);
			}
			break;

			case 3:
			{
				obj_ = new PlugInBean(source);
			}
			break;

			case 4:
			{
				obj_ = new StrategyBean(source);
			}
			break;

			default:
			{
				obj_ = new CrashDetailBean(source);
			}
			break;
		}
		return obj_;
	}

	@Override
	public Object[] newArray(final int size)
	{
		Object[] objs_ = null;
		switch(type)
		{
			case 0:
			{
				objs_ = new ViewParams[size];
			}
			break;

			case 1:
			{
				objs_ = new SongInfo[size];
			}
			break;

			case 2:
			{
				objs_ = new UserInfoBean[size];
			}
			break;

			case 3:
			{
				objs_ = new PlugInBean[size];
			}
			break;

			case 4:
			{
				objs_ = new StrategyBean[size];
			}
			break;

			default:
			{
				objs_ = new CrashDetailBean[size];
			}
			break;
		}
		return objs_;
	}
}
